/*
 * Message whose getType defaults to MessageType.PUBREL; implementors may override it.
 */
package pubrel;

import message.Message;
import message.MessageType;

public interface PubRelMessage extends Message {
  @Override
  default MessageType getType() {
    return MessageType.PUBREL;
  }
}
