/*
 * Packet type fixed to CONNECT by an overriding default method.
 */
package mqtt.connect;

import mqtt.packet.MqttPacket;
import mqtt.packet.MqttPacketType;

public interface MqttConnectPacket extends MqttPacket {
	@Override
	default MqttPacketType getType() {
		return MqttPacketType.CONNECT;
	}
}
