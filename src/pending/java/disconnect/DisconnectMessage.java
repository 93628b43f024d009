/*
 * Message typed DISCONNECT by default; reason is an implicitly static NORMAL_DISCONNECTION
 * constant shared by every implementor.
 */
package disconnect;

import message.Message;
import message.MessageType;

public interface DisconnectMessage extends Message {
  DisconnectReason reason = DisconnectReason.NORMAL_DISCONNECTION;

  @Override
  default MessageType getType() {
    return MessageType.DISCONNECT;
  }
}
