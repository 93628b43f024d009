/*
 * Handler type that adds nothing beyond the MqttMessage contract it extends.
 */
package mqtt.client;

import messages.MqttMessage;

public interface MqttMessageHandler extends MqttMessage {

}
