/*
 * DISCONNECT packet view, fixed to that type, with a normal-disconnection reason constant shared
 * by every implementation.
 */
package mqtt.disconnect;

import mqtt.packet.MqttPacket;
import mqtt.packet.MqttPacketType;

public interface MqttDisconnectPacket extends MqttPacket {

	MqttDisconnectReason DEFAULT_REASON = MqttDisconnectReason.NORMAL_DISCONNECTION;

	@Override
	default MqttPacketType getType() {
		return MqttPacketType.DISCONNECT;
	}
}
