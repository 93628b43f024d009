/*
 * Message subtype whose type is fixed to MessageType.AUTH by default.
 */
package auth;

import message.Message;
import message.MessageType;

public interface AuthMessage extends Message {
  @Override
  default MessageType getType() {
    return MessageType.AUTH;
  }
}
