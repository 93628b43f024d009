/*
 * Message typed SUBACK by default that reports its ReturnCodes.
 */
package suback;

import codes.ReturnCodes;
import message.Message;
import message.MessageType;

public interface SubAckMessage extends Message {
  ReturnCodes getReturnCodes();

  @Override
  default MessageType getType() {
    return MessageType.SUBACK;
  }
}
