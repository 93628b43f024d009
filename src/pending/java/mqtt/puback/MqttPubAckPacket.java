/*
 * Packet type fixed to PUBACK by an overriding default method.
 */
package mqtt.puback;

import mqtt.packet.MqttPacket;
import mqtt.packet.MqttPacketType;

public interface MqttPubAckPacket extends MqttPacket {

	@Override
	default MqttPacketType getType() {
		return MqttPacketType.PUBACK;
	}
}
