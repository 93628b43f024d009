/*
 * Turns a message published on a TV topic into an action and a JSONObject, and hands both to the
 * stored router. The action comes from the topic's ending, and each action shapes the payload
 * differently. A payload that fails to parse, or a topic that matches no ending, produces no call.
 */
package app.remote3;

import java.util.function.Consumer;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function2;

import text.Charsets;

import logging.Logger2;

import publish.PublishMessage;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TvResponseRouter implements Consumer {
    public final Function2 router;

    public TvResponseRouter(Function2 router) {
        this.router = router;
    }

    @Override
    public final void accept(Object arg) {
        PublishMessage publishMessage = (PublishMessage) arg;
        String topic = publishMessage.getTopic().toString();
        byte[] payload = publishMessage.getPayload();
        String payloadStr = new String(payload, Charsets.UTF_8);
        // The payload may carry pairing codes and access tokens, so only its length is logged
        Logger2.log("HisenseTVRemoteManager", "---- SubscribeAndCallback topic=" + topic + ", payloadLength=" + payloadStr.length());
        // Endings are matched in the order shown, so a topic ending in /authentication maps to
        // SUB_REQUEST_PAIR; any other ending leaves action null and the message is dropped.
        SubscriptionAction action = topic.endsWith("/authentication") ? SubscriptionAction.SUB_REQUEST_PAIR : topic.endsWith("/authenticationcode") ? SubscriptionAction.SUB_SEND_PAIR : topic.endsWith("/tokenissuance") ? SubscriptionAction.SUB_GET_TOKEN : topic.endsWith("/sourcelist") ? SubscriptionAction.SUB_REQUEST_SOURCE_LIST : topic.endsWith("/volumechange") ? SubscriptionAction.SUB_CHANGE_VOLUME : topic.endsWith("/applist") ? SubscriptionAction.SUB_GET_APPS : null;

        if (action != null) {
            JSONObject json = null;
            // Parse errors are swallowed by the catch below, which leaves json null so nothing is
            // routed.
            try {
                switch (action) {
                    case SUB_REQUEST_PAIR: {
                        // Only an empty quoted string is accepted as a pairing request answer
                        if (payloadStr.equals("\"\"")) {
                            json = new JSONObject();
                        }
                        break;
                    }
                    // Pair code, token and volume payloads must themselves be JSON objects.
                    case SUB_SEND_PAIR: {
                        json = new JSONObject(payloadStr);
                        break;
                    }
                    case SUB_GET_TOKEN: {
                        json = new JSONObject(payloadStr);
                        break;
                    }
                    case SUB_REQUEST_SOURCE_LIST: {
                        // Source and app lists arrive as JSON arrays and are wrapped in an object
                        // under the keys sourece_list and app_list.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("sourece_list", new JSONArray(payloadStr));
                        json = jsonObject;
                        break;
                    }
                    case SUB_CHANGE_VOLUME: {
                        json = new JSONObject(payloadStr);
                        break;
                    }
                    case SUB_GET_APPS: {
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("app_list", new JSONArray(payloadStr));
                        json = jsonObject2;
                        break;
                    }
                    default: {
                        throw new NoWhenBranchMatchedException();
                    }
                }
            } catch (Exception e) {
            }

            // Only a non-null json reaches the router, so a SUB_REQUEST_PAIR payload other than ""
            // is dropped.
            if (json != null) {
                this.router.invoke(action, json);
            }
        }
    }
}
