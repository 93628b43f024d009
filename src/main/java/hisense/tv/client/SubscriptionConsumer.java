/*
 * Turns each incoming MQTT publish into an action plus a JSON object and hands both to the
 * Function2 held in target. The topic and UTF-8 payload are logged, and the topic suffix picks a
 * SubscriptionAction. The payload is then parsed in the way that action needs, and the callback
 * runs only when an action matched and parsing produced an object. Only kind 0 does anything; any
 * other kind returns without effect.
 */
package hisense.tv.client;

import app.ui4.Logger2;
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish;
import kotlin.jvm.functions.Function2;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.Charsets;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.function.Consumer;

/** Case 0: routes each publish of the subscribed topics, by the topic's last level, to the handler in target. */
public final class SubscriptionConsumer implements Consumer<Mqtt3Publish> {
    /**
     * Selects the behaviour in accept; only 0 is handled, so any other value makes accept a no-op.
     */
    public final int kind;
    /**
     * For kind 0 this must be a Function2 taking the action and the JSON object, or the cast
     * before the callback throws ClassCastException.
     */
    public final Object target;

    public SubscriptionConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Mqtt3Publish value) {
        int kind = this.kind;

        switch (kind) {
            case 0: {
                Mqtt3Publish publish = value;
                String topic = publish.getTopic().toString();
                byte[] payloadBytes = publish.getPayloadAsBytes();
                String payloadStr = new String(payloadBytes, Charsets.UTF_8);
                String msg = "---- SubscribeAndCallback topic=" + topic + ", payload=" + payloadStr;
                Logger2.logDebug("HisenseTVRemoteManager", msg);
                SubscriptionAction action = null;
                // The two authentication checks do not depend on order, because a topic ending in
                // /authenticationcode does not end in /authentication. A topic matching none of
                // the six suffixes leaves action null, so the publish is only logged.
                boolean match = topic.endsWith("/authentication");
                if (match) {
                    action = SubscriptionAction.SUB_REQUEST_PAIR;
                } else {
                    boolean matchAuthCode = topic.endsWith("/authenticationcode");
                    if (matchAuthCode) {
                        action = SubscriptionAction.SUB_SEND_PAIR;
                    } else {
                        boolean matchToken = topic.endsWith("/tokenissuance");
                        if (matchToken) {
                            action = SubscriptionAction.SUB_GET_TOKEN;
                        } else {
                            boolean matchSource = topic.endsWith("/sourcelist");
                            if (matchSource) {
                                action = SubscriptionAction.SUB_REQUEST_SOURCE_LIST;
                            } else {
                                boolean matchVolume = topic.endsWith("/volumechange");
                                if (matchVolume) {
                                    action = SubscriptionAction.SUB_CHANGE_VOLUME;
                                } else {
                                    boolean matchApps = topic.endsWith("/applist");
                                    if (matchApps) {
                                        action = SubscriptionAction.SUB_GET_APPS;
                                    }
                                }
                            }
                        }
                    }
                }
                if (action != null) {
                    JSONObject responseJson = null;
                    // Any parse error is swallowed here and leaves responseJson null, so a
                    // malformed payload produces no callback. That includes the
                    // NoWhenBranchMatchedException thrown for an unlisted ordinal.
                    try {
                        int ordinal = action.ordinal();
                        switch (ordinal) {
                            case 0: {
                                // This branch accepts only a payload that is exactly the JSON
                                // empty string, two double-quote characters, and then passes an
                                // empty object. Any other payload, such as {}, leaves responseJson
                                // null and no callback happens.
                                boolean empty = payloadStr.equals("\"\"");
                                if (empty) {
                                    responseJson = new JSONObject();
                                }
                                break;
                            }
                            case 1:
                            case 2: {
                                responseJson = new JSONObject(payloadStr);
                                break;
                            }
                            case 3: {
                                // The payload must be a JSON array. It is wrapped under the key
                                // sourece_list so the callback always receives an object; for
                                // example, [1,2] becomes {sourece_list:[1,2]}.
                                JSONArray sourceListArray = new JSONArray(payloadStr);
                                responseJson = new JSONObject();
                                responseJson.put("sourece_list", sourceListArray);
                                break;
                            }
                            case 5: {
                                // Same wrapping as the source list, under the key app_list.
                                JSONArray appListArray = new JSONArray(payloadStr);
                                responseJson = new JSONObject();
                                responseJson.put("app_list", appListArray);
                                break;
                            }
                            case 4: {
                                responseJson = new JSONObject(payloadStr);
                                break;
                            }
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                    if (responseJson != null) {
                        // The callback runs outside the try, so an exception it throws propagates
                        // to the caller of accept instead of being swallowed.
                        Function2 callback = (Function2) this.target;
                        callback.invoke(action, responseJson);
                        return;
                    }
                    return;
                }
                break;
            }
        }
    }
}
