/*
 * CONNACK packet view that is fixed to that type and exposes its connection-acknowledgement
 * properties.
 */
package mqtt.connack;

import mqtt.packet.MqttPacket;
import mqtt.packet.MqttPacketType;

public interface MqttConnAckPacket extends MqttPacket {

	@Override
	default MqttPacketType getType() {
		return MqttPacketType.CONNACK;
	}
	MqttConnAckProperties getConnAckProperties();
}
