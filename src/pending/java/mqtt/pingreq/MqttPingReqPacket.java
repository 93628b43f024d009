/*
 * Packet type fixed to PINGREQ by an overriding default method.
 */
package mqtt.pingreq;

import mqtt.packet.MqttPacket;
import mqtt.packet.MqttPacketType;

public interface MqttPingReqPacket extends MqttPacket {

	@Override
	default MqttPacketType getType() {
		return MqttPacketType.PINGREQ;
	}
}
