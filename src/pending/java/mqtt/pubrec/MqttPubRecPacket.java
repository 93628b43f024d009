/*
 * Packet type fixed to PUBREC by an overriding default method.
 */
package mqtt.pubrec;

import mqtt.packet.MqttPacket;
import mqtt.packet.MqttPacketType;

public interface MqttPubRecPacket extends MqttPacket {

	@Override
	default MqttPacketType getType() {
		return MqttPacketType.PUBREC;
	}
}
