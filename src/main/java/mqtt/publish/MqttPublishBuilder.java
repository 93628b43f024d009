/*
 * Builder that takes a byte payload, builds a P, and copies itself.
 */
package mqtt.publish;

public interface MqttPublishBuilder<P> {

	MqttPublishBuilder<Object> withPayload(byte[] payload);
	P build();
	MqttPublishBuilder copy();
}
