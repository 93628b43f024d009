/*
 * Message whose type defaults to CONNACK and which reports a ReturnCode.
 */
package connack;

import message.Message;
import message.MessageType;

public interface ConnAckMessage extends Message {
  ReturnCode getReturnCode();

  @Override
  default MessageType getType() {
    return (MessageType.CONNACK);
  }
}
