/*
 * Shared defaults: an exactly-once QoS and the SEND send type.
 */
package mqtt.builder;

import mqtt.qos.MqttQos;

public interface MqttPacketDefaults {

	MqttQos DEFAULT_EXACTLY_ONCE_QOS = MqttQos.EXACTLY_ONCE;
	SendType DEFAULT_SEND_TYPE = SendType.SEND;
}
