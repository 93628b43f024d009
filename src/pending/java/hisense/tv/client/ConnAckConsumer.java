/*
 * Acts as a two-argument completion callback whose behaviour depends on kind. Kind 0 forwards both
 * arguments unchanged to the DispatchFunction held in target. Any other kind treats target as a
 * CONNACK packet and disconnects the context's channel with reason NOT_AUTHORIZED, attaching an
 * Mqtt5ConnAckException built from that packet and a fixed message.
 */
package hisense.tv.client;

import app.dispatch5.DispatchFunction;
import channel.MqttChannels;
import com.hivemq.client.mqtt.mqtt5.exceptions.Mqtt5ConnAckException;
import connack.ConnAckPacket;
import mqtt.disconnect.MqttDisconnectReason;
import pipeline.HandlerContext;

import java.util.function.BiConsumer;

public final class ConnAckConsumer implements BiConsumer {
    /**
     * 0 forwards to the dispatch function; every other value takes the disconnect path, and the
     * type target must have changes with it.
     */
    public final int kind;
    public final Object target;

    public ConnAckConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object ctx, Object error) {
        int kind = this.kind;

        switch (kind) {
            case 0: {
                ((DispatchFunction) target).invoke(ctx, error);
                return;
            }

            default: {
                HandlerContext context = (HandlerContext) ctx;
                Throwable throwable = (Throwable) error;
                // For a non-zero kind, target must be the CONNACK packet, and the first argument
                // must be a HandlerContext, or the casts throw.
                ConnAckPacket connAckPacket = (ConnAckPacket) target;
                String msg = "Server CONNACK with reason code SUCCESS not accepted.";
                Mqtt5ConnAckException ex = new Mqtt5ConnAckException(connAckPacket, msg);
                MqttChannels.disconnectWithReason(context.channel(), MqttDisconnectReason.NOT_AUTHORIZED, ex);
            }
        }
    }
}
