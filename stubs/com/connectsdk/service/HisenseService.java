// Stand-in for the Connect SDK's HisenseService (Hisense VIDAA TVs): found by SSDP like the real one. It speaks
// the TV's remote protocol, MQTT over TLS to the TV's broker (port 36669, or the system property "hisense.port"),
// through the app's hisense.tv.client.HisenseTVClient and the topics of its TopicRequests: it asks the TV to show
// a code (vidaa_app_connect), takes that code from the PIN dialog (authenticationcode), asks for a token
// (gettoken) and is ready when the TV issues one; then keys, text, the input list and switch, the app list and
// launch. The MQTT user name, password, client certificate and client id of the real service are not in the tree
// (the client's decodeString and md5Hex inputs are found nowhere), so it connects with none and a random id.
package com.connectsdk.service;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.capability.ChannelControl;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyValueControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.datatypes.MqttQos;
import com.hivemq.client.mqtt.mqtt3.Mqtt3AsyncClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import hisense.tv.client.CommandType;
import hisense.tv.client.HisenseTVClient;
import hisense.tv.client.SubscriptionAction;
import hisense.tv.client.TopicRequestsKt;
import hisense.tv.client.TrustAllHostnameVerifier;
import io.netty.handler.ssl.util.InsecureTrustManagerFactory;

public class HisenseService extends DeviceService implements KeyValueControl, TextInputControl, ChannelControl, ExternalInputControl {
    public static final String ID = "Hisense";
    static final int MQTT_PORT = 36669;

    private volatile HisenseTVClient client;
    private volatile ResponseListener<Object> channelListener;
    private volatile List<ChannelInfo> channels;
    private volatile ExternalInputListListener inputListener;
    private final List<ExternalInputInfo> inputs = new CopyOnWriteArrayList<>();

    public HisenseService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    /** Hisense's renderers only: another maker's TV answers the same search. */
    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "urn:schemas-upnp-org:device:MediaRenderer:1",
                d -> d.getManufacturer() != null && d.getManufacturer().toUpperCase(java.util.Locale.ROOT).contains("HISENSE"));
    }

    @Override
    public String getServiceName() {
        return ID;
    }

    @Override
    public boolean isConnectable() {
        return true;
    }

    /**
     * Connects to the TV's broker (its certificate is not checked: the TV's own is self-signed), subscribes to the
     * pairing replies and asks the TV to show its code; a TV that cannot be reached fails the connection.
     */
    @Override
    public void connect() {
        HisenseTVClient c = new HisenseTVClient(serviceDescription.getUUID());
        c.setTvDevice(this);
        c.setClientId(UUID.randomUUID().toString());
        Mqtt3AsyncClient mqtt = MqttClient.builder().useMqttVersion3().identifier(c.getClientId())
                .serverHost(serviceDescription.getIpAddress()).serverPort(Integer.getInteger("hisense.port", MQTT_PORT))
                .sslConfig().trustManagerFactory(InsecureTrustManagerFactory.INSTANCE).hostnameVerifier(new TrustAllHostnameVerifier()).applySslConfig()
                .buildAsync();
        c.setMqttClient(mqtt);
        client = c;
        mqtt.connectWith().cleanSession(true).send().whenComplete((ack, error) -> {
            if (error != null) {
                c.setMqttClient(null);
                final DeviceServiceListener l = listener;
                if (l != null) Util.runOnUI(() -> l.onConnectionFailure(this, error("mqtt connect failed: " + error.getMessage())));
                return;
            }
            TopicRequestsKt.sendRequest(TopicRequestsKt.subscribeToTopics(mqtt.subscribeWith(),
                    Arrays.asList(SubscriptionAction.SUB_REQUEST_PAIR, SubscriptionAction.SUB_SEND_PAIR), c.getClientId()),
                    (action, json) -> { onReply(action, json); return kotlin.Unit.INSTANCE; }).send();
            // The pairing request does not wait for the subscription's answer.
            Map<String, Object> pair = new HashMap<>();
            pair.put("app_version", 2);
            pair.put("connect_result", 0);
            pair.put("device_type", "Mobile App");
            publish(CommandType.GET_VERIFICATION_CODE, pair);
        });
    }

    /** One request to the TV, its payload a JSON object (or none). */
    private void publish(CommandType type, Map<String, ?> payload) {
        HisenseTVClient c = client;
        Mqtt3AsyncClient mqtt = c == null ? null : c.getMqttClient();
        if (mqtt == null) return;
        TopicRequestsKt.attachJsonPayload(TopicRequestsKt.buildTopic(mqtt.publishWith(), type, c.getClientId()),
                payload == null ? Collections.emptyMap() : new HashMap<String, Object>(payload)).qos(MqttQos.AT_MOST_ONCE).send();
    }

    /** The TV's replies on the subscribed topics, as SubscriptionConsumer hands them over. */
    public void onReply(SubscriptionAction action, JSONObject json) {
        final DeviceServiceListener l = listener;
        HisenseTVClient c = client;
        switch (action) {
            case SUB_REQUEST_PAIR:
                // The TV shows its code.
                if (l != null) Util.runOnUI(() -> l.onPairingRequired(this, PairingType.PIN_CODE, null));
                break;
            case SUB_SEND_PAIR:
                if (json.optInt("result", 0) == 1) {
                    if (c != null) c.refreshToken("");
                } else {
                    disconnectClient();
                    if (l != null) Util.runOnUI(() -> l.onPairingFailed(this, error("TYPE_UNAUTHORIZED")));
                }
                break;
            case SUB_GET_TOKEN:
                if (!json.optString("refreshtoken", "").isEmpty()) reportConnected(true);
                break;
            case SUB_REQUEST_SOURCE_LIST: {
                JSONArray sources = json.optJSONArray("sourece_list");
                if (sources == null) break;
                List<ExternalInputInfo> list = new ArrayList<>();
                for (int i = 0; i < sources.length(); i++) {
                    JSONObject source = sources.optJSONObject(i);
                    ExternalInputInfo info = new ExternalInputInfo();
                    info.setId(source.optString("sourceid", ""));
                    info.setName(source.optString("sourcename", ""));
                    info.setIconURL(source.optString("httpIcon", ""));
                    list.add(info);
                }
                inputs.clear();
                inputs.addAll(list);
                ExternalInputListListener waiting = inputListener;
                inputListener = null;
                if (waiting != null) Util.postSuccess(waiting, list);
                break;
            }
            case SUB_GET_APPS: {
                JSONArray apps = json.optJSONArray("app_list");
                if (apps == null) break;
                List<ChannelInfo> list = new ArrayList<>();
                for (int i = 0; i < apps.length(); i++) {
                    JSONObject app = apps.optJSONObject(i);
                    list.add(new ChannelInfo(serviceDescription.getUUID(), app.optString("appId", ""), app.optString("name", ""), app.optString("httpIcon", "")));
                }
                channels = list;
                ResponseListener<Object> waiting = channelListener;
                if (waiting != null) Util.postSuccess(waiting, list);
                break;
            }
            default:
                break;
        }
    }

    /** The code that the TV shows, as the user typed it. */
    @Override
    public void sendPairingKey(String pairingKey) {
        Map<String, Object> code = new HashMap<>();
        code.put("authNum", pairingKey);
        publish(CommandType.SHOW_VERIFICATION_CODE, code);
    }

    private void disconnectClient() {
        HisenseTVClient c = client;
        Mqtt3AsyncClient mqtt = c == null ? null : c.getMqttClient();
        if (mqtt != null) mqtt.disconnect();
        if (c != null) c.setMqttClient(null);
    }

    @Override
    public void disconnect() {
        disconnectClient();
        connected = false;
        final DeviceServiceListener l = listener;
        if (l != null) Util.runOnUI(() -> l.onDisconnect(this, null));
    }

    /** Keys are the TV's key names (KEY_OK, KEY_UP…). */
    @Override
    public void sendKeyValue(String keyName, ResponseListener<Object> listener) {
        HisenseTVClient c = client;
        if (c != null && keyName != null) c.sendKey(keyName);
    }

    @Override
    public void sendText(String input) {
        HisenseTVClient c = client;
        if (c != null) c.sendText(input);
    }

    @Override
    public void sendEnter() {
    }

    @Override
    public void sendDelete() {
    }

    /** Launches an app of the TV's list. */
    @Override
    public void openChannel(ChannelInfo channelInfo, ResponseListener<Object> listener) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("appId", channelInfo.getId());
        payload.put("name", channelInfo.getName());
        publish(CommandType.CHANGE_APP, payload);
    }

    @Override
    public void setChannelListener(ResponseListener<Object> listener) {
        channelListener = listener;
    }

    /** The TV's apps are its channels: the list comes back on the applist topic. */
    @Override
    public void requestChannel() {
        publish(CommandType.REQUEST_APPS, null);
    }

    @Override
    public List<ChannelInfo> getChannel() {
        return channels;
    }

    @Override
    public void launchInputPicker(Launcher.AppLaunchListener listener) {
    }

    /** The list comes back on the sourcelist topic, once, to this listener. */
    @Override
    public void getExternalInputList(ExternalInputListListener listener) {
        inputListener = listener;
        publish(CommandType.REQUEST_SOURCE_LIST, null);
    }

    @Override
    public void setExternalInput(ExternalInputInfo input, ResponseListener<Object> listener) {
        Map<String, Object> source = new HashMap<>();
        source.put("sourceid", input.getId());
        source.put("sourcename", input.getName());
        publish(CommandType.CHANGE_SOURCE, source);
    }

    /** The inputs that the TV last listed. */
    @Override
    public List<ExternalInputInfo> getAllExternalInputList() {
        return new ArrayList<>(inputs);
    }
}
