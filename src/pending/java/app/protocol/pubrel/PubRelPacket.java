/*
 * MQTT packet type whose default getType reports PUBREL, so implementers need not override it.
 */
package app.protocol.pubrel;

import mqtt.packet.MqttPacket;
import mqtt.packet.MqttPacketType;

public interface PubRelPacket extends MqttPacket {
    @Override
    default MqttPacketType getType() {
        return MqttPacketType.PUBREL;
    }
}
