/*
 * Message whose getType defaults to MessageType.PUBACK; implementors may override it.
 */
package puback;

import message.Message;
import message.MessageType;

public interface PubAckMessage extends Message {
  @Override
  default MessageType getType() {
    return MessageType.PUBACK;
  }
}
