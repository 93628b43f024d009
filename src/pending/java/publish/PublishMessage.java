/*
 * Message typed PUBLISH by default that carries a Topic and a byte payload.
 */
package publish;

import message.Message;
import message.MessageType;
import qos.QualityOfService;
import topic.Topic;

public interface PublishMessage extends Message {
  Topic getTopic();
  byte[] getPayload();
  
  /**
   * AT_MOST_ONCE here, unlike the EXACTLY_ONCE default in DefaultOptions.
   */
  static final QualityOfService defaultQos = QualityOfService.AT_MOST_ONCE;

  @Override
  default MessageType getType() {
    return MessageType.PUBLISH;
  }
}
