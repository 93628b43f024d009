/*
 * Root packet contract: every packet reports its MqttPacketType.
 */
package mqtt.packet;

public interface MqttPacket {
	MqttPacketType getType();
}
