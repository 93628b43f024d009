/*
 * Message whose getType defaults to MessageType.PUBREC; implementors may override it.
 */
package pubrec;

import message.Message;
import message.MessageType;

public interface PubRecMessage extends Message {
  @Override
  default MessageType getType() {
    return MessageType.PUBREC;
  }
}
