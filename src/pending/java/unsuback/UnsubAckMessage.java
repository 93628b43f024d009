/*
 * Message whose getType defaults to MessageType.UNSUBACK; implementors may override it.
 */
package unsuback;

import message.Message;
import message.MessageType;

public interface UnsubAckMessage extends Message {
  @Override
  default MessageType getType() {
    return MessageType.UNSUBACK;
  }
}
