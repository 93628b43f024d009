/*
 * A Consumer with two behaviours chosen by kind. Kind 0 reads a published message's JSON payload
 * and passes its volume_value, as a Float, to the response listener of the remote session's
 * service. Any other kind sends the pending subscribe request, if there is one, as a packet and
 * then sends the given options, both through the pending subscription's sender.
 */
package app.remote3;

import com.connectsdk.service.OooO_2;
import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import text.Charsets;

import publish.PublishMessage;
import builder.DefaultOptions;
import subscription.Packet;
import subscription.SubscribeRequest;
import codes.ReturnCodes;
import registry.SubscriptionRegistry;
import topics.WildcardFilter;
import mediation.Checks;

public final class SubscriptionConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public SubscriptionConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                try {
                    String str = new String(((PublishMessage) obj).getPayload(), Charsets.UTF_8);
                    // -1 doubles as the marker for a missing key, so a payload with volume_value
                    // -1 is treated like one without the key; a value of 35 reaches the listener
                    // as 35.0.
                    int optInt = new JSONObject(str).optInt("volume_value", -1);
                    boolean z = optInt != -1;

                    if (z) {
                        RemoteSession remoteSession = (RemoteSession) target;
                        OooO_2 service = remoteSession.service;
                        // A missing service or listener drops the value without any report.
                        ResponseListener responseListener = service != null ? service.OoooO00 : null;
                        if (responseListener != null) {
                            responseListener.onSuccess(Float.valueOf(((float) optInt) * 1.0f));
                        }
                    }
                    return;
                } catch (JSONException e) {
                    // A malformed payload rethrows the JSONException, unchecked, out of accept.
                    throw sneakyThrow(e);
                }
            default:

                DefaultOptions defaultOptions = (DefaultOptions) obj;
                SubscriptionRegistry.PendingSubscription pendingSubscription = (SubscriptionRegistry.PendingSubscription) target;

                SubscribeRequest subscribeRequest = pendingSubscription.pending;
                ReturnCodes.Sender sender = pendingSubscription.sender;
                // The pending request is sent at most once, because it is cleared after sending
                // and a later accept skips it.
                if (subscribeRequest != null) {
                    Checks.checkNotNull(subscribeRequest.topic, "Topic filter");

                    boolean isWildcard = subscribeRequest.topic instanceof WildcardFilter;

                    // Builds a packet from the request's topic, qos and payload, with both boolean
                    // flags false.
                    Packet publishPacket = new Packet(subscribeRequest.topic, subscribeRequest.qos, false, subscribeRequest.payload, false);

                    sender.send(publishPacket);
                    pendingSubscription.pending = null;
                }

                // The options must be a non-null Packet, and they are sent after any pending
                // request.
                Checks.checkNotNullAndInstance(defaultOptions, Packet.class, "Subscription");
                sender.send(defaultOptions);
                return;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
