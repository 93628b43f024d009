/*
 * Holds a single default QoS constant set to exactly-once delivery.
 */
package mqtt.connack;

import mqtt.qos.MqttQos;

public interface MqttConstants {
	MqttQos DEFAULT_EXACTLY_ONCE_QOS = MqttQos.EXACTLY_ONCE;
}
