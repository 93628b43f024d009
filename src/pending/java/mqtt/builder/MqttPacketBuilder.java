/*
 * Copyable packet builder whose build step returns an encoded packet.
 */
package mqtt.builder;

import encoding.MqttEncodedPacket;

public interface MqttPacketBuilder extends BuilderBase<MqttPacketBuilder> {

	MqttEncodedPacket build();
}
