/*
 * Acts as a two-argument completion callback whose behaviour depends on kind. Kind 0 forwards both
 * arguments unchanged to the RemoteMqttConnector held in target. Any other kind treats target as
 * an AUTH packet and disconnects the context's channel with reason NOT_AUTHORIZED, attaching an
 * Mqtt5AuthException built from that packet and a fixed message.
 */
package hisense.tv.client;

import app.remote.ui2.RemoteMqttConnector;
import auth.AuthPacket;
import channel.MqttChannels;
import com.hivemq.client.mqtt.mqtt5.exceptions.Mqtt5AuthException;
import mqtt.disconnect.MqttDisconnectReason;
import pipeline.HandlerContext;

import java.util.function.BiConsumer;

public final class AuthConsumer implements BiConsumer {
    /**
     * 0 forwards to the connector; every other value takes the disconnect path, and the type
     * target must have changes with it.
     */
    public final int kind;
    public final Object target;


    public AuthConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object ctx, Object error) {
        int kind = this.kind;

        switch (kind) {
            case 0: {
                ((RemoteMqttConnector) target).invoke(ctx, error);
                return;
            }

            default: {
                HandlerContext context = (HandlerContext) ctx;
                Throwable throwable = (Throwable) error;
                // For a non-zero kind, target must be the AUTH packet, and the first argument must
                // be a HandlerContext, or the casts throw.
                AuthPacket authPacket = (AuthPacket) target;
                String msg = "Server AUTH with reason code SUCCESS not accepted.";
                Mqtt5AuthException ex = new Mqtt5AuthException(authPacket, msg);
                MqttChannels.disconnectWithReason(context.channel(), MqttDisconnectReason.NOT_AUTHORIZED, ex);
            }
        }
    }
}
