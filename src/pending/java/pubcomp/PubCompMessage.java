/*
 * Message whose getType defaults to MessageType.PUBCOMP; implementors may override it.
 */
package pubcomp;

import message.Message;
import message.MessageType;

public interface PubCompMessage extends Message {
  @Override
  default MessageType getType() {
    return MessageType.PUBCOMP;
  }
}
