/*
 * Packet type fixed to PUBCOMP by an overriding default method.
 */
package mqtt.pubcomp;

import mqtt.packet.MqttPacket;
import mqtt.packet.MqttPacketType;

public interface MqttPubCompPacket extends MqttPacket {

	@Override
	default MqttPacketType getType() {
		return MqttPacketType.PUBCOMP;
	}
}
