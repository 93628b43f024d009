/*
 * MQTT packet type that reports SUBACK by default and exposes its payload as a CodeList.
 */
package app.protocol.suback;

import mqtt.packet.MqttPacket;
import mqtt.packet.MqttPacketType;

import util.collect.CodeList;

public interface SubAckPacket extends MqttPacket {
    @Override
    default MqttPacketType getType() {
        return MqttPacketType.SUBACK;
    }

    CodeList getPayload();
}
