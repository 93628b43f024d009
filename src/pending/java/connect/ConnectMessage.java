/*
 * Message whose getType defaults to MessageType.CONNECT; implementors may override it.
 */
package connect;

import message.Message;
import message.MessageType;

public interface ConnectMessage extends Message {
  @Override
  default MessageType getType() {
    return MessageType.CONNECT;
  }
}
