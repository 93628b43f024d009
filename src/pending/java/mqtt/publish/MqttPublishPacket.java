/*
 * PUBLISH packet view that exposes its properties and raw payload bytes, with at-most-once as its
 * default QoS constant.
 */
package mqtt.publish;

import datatypes.MqttProperties;
import mqtt.packet.MqttPacket;
import mqtt.packet.MqttPacketType;
import mqtt.qos.MqttQos;

public interface MqttPublishPacket extends MqttPacket {

	MqttQos DEFAULT_QOS = MqttQos.AT_MOST_ONCE;

	@Override
	default MqttPacketType getType() {
		return MqttPacketType.PUBLISH;
	}

	MqttProperties getProperties();
	byte[] getPayload();
}
