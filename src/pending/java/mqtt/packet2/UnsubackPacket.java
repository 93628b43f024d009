/*
 * Gives MQTT UNSUBACK packets their type through a default method.
 */
package mqtt.packet2;

import mqtt.packet.MqttPacket;
import mqtt.packet.MqttPacketType;

public interface UnsubackPacket extends MqttPacket{

    @Override
    default MqttPacketType getType() {
        return MqttPacketType.UNSUBACK;
    }

}
