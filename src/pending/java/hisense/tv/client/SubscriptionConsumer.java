package hisense.tv.client;

import app.ui4.Logger2;
import kotlin.jvm.functions.Function2;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.Charsets;
import mqtt.builder.MqttPacketDefaults;
import mqtt.publish.MqttPublishPacket;
import org.json.JSONArray;
import org.json.JSONObject;
import response.MqttResponse;
import subscription.MqttEncodedPacket;
import subscription.PendingSubscription;
import text.StringChecks;
import topic.SharedTopicFilter;
import topic.TopicFilter;
import util.collect.PacketQueue;
import validation.ArgumentChecks;

import java.util.function.Consumer;

public final class SubscriptionConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public SubscriptionConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;

        switch (kind) {
            case 0: {
                MqttPublishPacket publish = (MqttPublishPacket) value;
                String topic = publish.getTopic().toString();
                byte[] payloadBytes = publish.getPayload();
                String payloadStr = new String(payloadBytes, Charsets.UTF_8);
                Logger2 logger = Logger2.instance;
                String msg = "---- SubscribeAndCallback topic=" + topic + ", payload=" + payloadStr;
                logger.getClass();
                Logger2.logDebug("HisenseTVRemoteManager", msg);
                SubscriptionAction action = null;
                boolean match = StringChecks.matchesTopic(topic, "authentication", false);
                if (match) {
                    action = SubscriptionAction.SUB_REQUEST_PAIR;
                } else {
                    boolean matchAuthCode = StringChecks.matchesTopic(topic, "authenticationcode", false);
                    if (matchAuthCode) {
                        action = SubscriptionAction.SUB_SEND_PAIR;
                    } else {
                        boolean matchToken = StringChecks.matchesTopic(topic, "tokenissuance", false);
                        if (matchToken) {
                            action = SubscriptionAction.SUB_GET_TOKEN;
                        } else {
                            boolean matchSource = StringChecks.matchesTopic(topic, "sourcelist", false);
                            if (matchSource) {
                                action = SubscriptionAction.SUB_REQUEST_SOURCE_LIST;
                            } else {
                                boolean matchVolume = StringChecks.matchesTopic(topic, "volumechange", false);
                                if (matchVolume) {
                                    action = SubscriptionAction.SUB_CHANGE_VOLUME;
                                } else {
                                    boolean matchApps = StringChecks.matchesTopic(topic, "applist", false);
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
                    try {
                        int ordinal = action.ordinal();
                        switch (ordinal) {
                            case 0: {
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
                                JSONArray sourceListArray = new JSONArray(payloadStr);
                                responseJson = new JSONObject();
                                responseJson.put("sourece_list", sourceListArray);
                                break;
                            }
                            case 5: {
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
                        Function2 callback = (Function2) this.target;
                        callback.invoke(action, responseJson);
                        return;
                    }
                    return;
                }
                break;
            }
            default: {
                MqttPacketDefaults packet = (MqttPacketDefaults) value;
                MqttResponse.SubscribeResponse subscribeResponse = (MqttResponse.SubscribeResponse) this.target;
                PendingSubscription pending = subscribeResponse.pending;
                PacketQueue.Sink outputQueue = subscribeResponse.sink;
                if (pending != null) {
                    ArgumentChecks.checkNotNull(pending.filter, "Topic filter");
                    TopicFilter filter = pending.filter;
                    boolean shared = filter instanceof SharedTopicFilter;
                    MqttEncodedPacket encodedSub = new MqttEncodedPacket(
                            pending.filter,
                            pending.qos,
                            false,
                            pending.options,
                            false);
                    outputQueue.put(encodedSub);
                    subscribeResponse.pending = null;
                }
                ArgumentChecks.checkNotNullOfType(packet, MqttEncodedPacket.class, "Subscription");
                outputQueue.put(packet);
            }
        }
    }
}
