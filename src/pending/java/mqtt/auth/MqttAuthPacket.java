/*
 * Packet kind that reports the AUTH type through a default method.
 */
package mqtt.auth;

import mqtt.packet.MqttPacket;
import mqtt.packet.MqttPacketType;

public interface MqttAuthPacket extends MqttPacket {

	@Override
	default MqttPacketType getType() {
		return MqttPacketType.AUTH;
	}

}
