// Stand-in for the Connect SDK's WebOSTVService: speaks LG webOS's second-screen protocol (SSAP) over a
// WebSocket: registration with a stored client key, PIN or on-screen prompt pairing, ssap:// requests for
// volume, channels, apps, inputs, text and media (the media viewer plays a URL or shows an image; its controls,
// position, duration and play state), and the pointer socket for mouse moves and buttons. A TV found by SSDP
// is reached on port 3000 unless the system property "webos.port" names another (a TV on this machine).
package com.connectsdk.service;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.capability.ChannelControl;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.KeyValueControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.config.WebOSTVServiceConfig;
import com.connectsdk.service.sessions.LaunchSession;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class WebOSTVService extends DeviceService implements Launcher, VolumeControl, TVControl, ChannelControl,
        ExternalInputControl, MouseControl, KeyValueControl, KeyControl, TextInputControl, MediaControl, MediaPlayer, PowerControl {
    public static final String ID = "webOS TV";
    public static final int DEFAULT_PORT = 3000;
    static final String[] PERMISSIONS = {"LAUNCH", "LAUNCH_WEBAPP", "APP_TO_APP", "CONTROL_AUDIO",
            "CONTROL_INPUT_MEDIA_PLAYBACK", "CONTROL_POWER", "READ_INSTALLED_APPS", "CONTROL_DISPLAY",
            "CONTROL_INPUT_JOYSTICK", "CONTROL_INPUT_TEXT", "CONTROL_MOUSE_AND_KEYBOARD", "CONTROL_INPUT_TV",
            "READ_INPUT_DEVICE_LIST", "READ_TV_CHANNEL_LIST", "READ_CURRENT_CHANNEL", "WRITE_NOTIFICATION_TOAST"};

    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<String, ResponseListener<Object>> pending = new ConcurrentHashMap<>();
    private final Map<String, ResponseListener<Object>> subscriptions = new ConcurrentHashMap<>();
    private final List<String> pointerQueue = new CopyOnWriteArrayList<>();
    private final List<ExternalInputInfo> inputs = new CopyOnWriteArrayList<>();
    private volatile WebSocketClient socket;
    private volatile WebSocketClient pointerSocket;
    private volatile boolean pointerRequested;
    private volatile String registerId;
    private volatile String pairingId;

    public WebOSTVService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
        pairingType = PairingType.PIN_CODE;
    }

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "urn:lge-com:service:webos-second-screen:1");
    }

    @Override
    public String getServiceName() {
        return ID;
    }

    @Override
    public boolean isConnectable() {
        return true;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    public String getClientKey() {
        return serviceConfig instanceof WebOSTVServiceConfig ? ((WebOSTVServiceConfig) serviceConfig).getClientKey() : null;
    }

    private URI address() {
        int port = serviceDescription.getPort() > 0 ? serviceDescription.getPort() : Integer.getInteger("webos.port", DEFAULT_PORT);
        return URI.create("ws://" + serviceDescription.getIpAddress() + ":" + port + "/");
    }

    // ---- connection and pairing

    @Override
    public synchronized void connect() {
        if (socket != null) return;
        WebSocketClient client = new WebSocketClient(address()) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                sendRegister(this);
            }

            @Override
            public void onMessage(String message) {
                handleMessage(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                closed(this, reason);
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        socket = client;
        client.setConnectionLostTimeout(0);
        client.connect();
    }

    private void sendRegister(WebSocketClient client) {
        try {
            JSONObject manifest = new JSONObject()
                    .put("manifestVersion", 1)
                    .put("appVersion", "1.1")
                    .put("permissions", new JSONArray(PERMISSIONS));
            JSONObject payload = new JSONObject()
                    .put("forcePairing", false)
                    .put("pairingType", pairingType == PairingType.FIRST_SCREEN ? "PROMPT" : "PIN")
                    .put("manifest", manifest);
            String key = getClientKey();
            if (key != null && key.length() > 0) payload.put("client-key", key);
            registerId = "register_" + nextId.getAndIncrement();
            client.send(new JSONObject().put("type", "register").put("id", registerId).put("payload", payload).toString());
        } catch (JSONException e) {
            fail(new ServiceCommandError(0, e.getMessage(), null));
        }
    }

    private void closed(WebSocketClient client, String reason) {
        boolean wasConnected;
        synchronized (this) {
            if (socket != client) return;
            socket = null;
            wasConnected = connected;
            connected = false;
        }
        closePointer();
        failPending(new ServiceCommandError(0, "connection closed", null));
        final DeviceServiceListener l = listener;
        if (l == null) return;
        if (wasConnected) {
            Util.runOnUI(() -> l.onDisconnect(this, null));
        } else {
            Util.runOnUI(() -> l.onConnectionFailure(this, new ServiceCommandError(0, reason == null || reason.isEmpty() ? "CONNECT_FAILED" : reason, null)));
        }
    }

    private void fail(ServiceCommandError error) {
        WebSocketClient client;
        synchronized (this) {
            client = socket;
            socket = null;
            connected = false;
        }
        closePointer();
        if (client != null) client.close();
        final DeviceServiceListener l = listener;
        if (l != null) Util.runOnUI(() -> l.onConnectionFailure(this, error));
    }

    @Override
    public void sendPairingKey(String pairingKey) {
        WebSocketClient client = socket;
        if (client == null || !client.isOpen()) return;
        try {
            pairingId = "pair_" + nextId.getAndIncrement();
            client.send(new JSONObject().put("type", "request").put("id", pairingId)
                    .put("uri", "ssap://pairing/setPin").put("payload", new JSONObject().put("pin", pairingKey)).toString());
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void cancelPairing() {
        disconnect();
    }

    @Override
    public void disconnect() {
        WebSocketClient client;
        boolean wasConnected;
        synchronized (this) {
            client = socket;
            socket = null;
            wasConnected = connected;
            connected = false;
        }
        closePointer();
        failPending(new ServiceCommandError(0, "disconnected", null));
        if (client != null) client.close();
        final DeviceServiceListener l = listener;
        if (client != null && wasConnected && l != null) Util.runOnUI(() -> l.onDisconnect(this, null));
    }

    private void failPending(ServiceCommandError error) {
        for (String id : new ArrayList<>(pending.keySet())) {
            ResponseListener<Object> l = pending.remove(id);
            if (l != null) Util.postError(l, error);
        }
    }

    private void handleMessage(String message) {
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            return;
        }
        String type = json.optString("type");
        String id = json.optString("id");
        JSONObject payload = json.optJSONObject("payload");
        if (id.equals(registerId)) {
            if ("registered".equals(type)) {
                String key = payload == null ? null : payload.optString("client-key", null);
                if (key != null) {
                    serviceConfig = new WebOSTVServiceConfig(serviceDescription.getUUID(), key);
                    DiscoveryManager manager = DiscoveryManager.getInstance();
                    if (manager != null) manager.saveServiceConfig(serviceConfig);
                }
                connected = true;
                final DeviceServiceListener l = listener;
                if (l != null) Util.runOnUI(() -> {
                    l.onPairingSuccess(this);
                    l.onConnectionSuccess(this);
                });
            } else if ("response".equals(type)) {
                String asked = payload == null ? "" : payload.optString("pairingType");
                final PairingType kind = "PROMPT".equals(asked) ? PairingType.FIRST_SCREEN : PairingType.PIN_CODE;
                final DeviceServiceListener l = listener;
                if (l != null) Util.runOnUI(() -> l.onPairingRequired(this, kind, null));
            } else if ("error".equals(type)) {
                if (getClientKey() != null) serviceConfig = new WebOSTVServiceConfig(serviceDescription.getUUID(), null);
                fail(toError(json));
            }
            return;
        }
        if (id.equals(pairingId)) {
            if ("error".equals(type) || (payload != null && !payload.optBoolean("returnValue", true))) {
                final DeviceServiceListener l = listener;
                final ServiceCommandError error = new ServiceCommandError(401, "TYPE_UNAUTHORIZED", json);
                WebSocketClient client;
                synchronized (this) {
                    client = socket;
                    socket = null;
                }
                if (client != null) client.close();
                if (l != null) Util.runOnUI(() -> l.onPairingFailed(this, error));
            }
            return;
        }
        ResponseListener<Object> l = subscriptions.get(id);
        if (l == null) l = pending.remove(id);
        if (l == null) return;
        if ("error".equals(type)) {
            Util.postError(l, toError(json));
        } else if (payload != null && !payload.optBoolean("returnValue", true)) {
            Util.postError(l, new ServiceCommandError(payload.optInt("errorCode", 0), payload.optString("errorText", "request failed"), payload));
        } else {
            Util.postSuccess(l, payload == null ? new JSONObject() : payload);
        }
    }

    private static ServiceCommandError toError(JSONObject json) {
        String text = json.optString("error", "error");
        int code = 0;
        int space = text.indexOf(' ');
        try {
            code = Integer.parseInt(space > 0 ? text.substring(0, space) : text);
        } catch (NumberFormatException ignored) {
        }
        String message = code == 401 || code == 403 ? "TYPE_UNAUTHORIZED" : text;
        return new ServiceCommandError(code, message, json);
    }

    /** Sends one ssap:// request; the listener gets the response payload (a JSONObject). */
    public void request(String uri, JSONObject payload, ResponseListener<Object> listener) {
        WebSocketClient client = socket;
        if (client == null || !client.isOpen() || !connected) {
            Util.postError(listener, new ServiceCommandError(0, "not connected", null));
            return;
        }
        String id = "req_" + nextId.getAndIncrement();
        if (listener != null) pending.put(id, listener);
        try {
            JSONObject message = new JSONObject().put("type", "request").put("id", id).put("uri", uri);
            if (payload != null) message.put("payload", payload);
            client.send(message.toString());
        } catch (Exception e) {
            pending.remove(id);
            Util.postError(listener, new ServiceCommandError(0, e.getMessage(), null));
        }
    }

    /** Subscribes to an ssap:// URI: the listener gets every answer the TV sends for it until unsubscribed. */
    public ServiceSubscription<Object> subscribe(String uri, JSONObject payload, ResponseListener<Object> listener) {
        final String id = "sub_" + nextId.getAndIncrement();
        WebSocketClient client = socket;
        if (client == null || !client.isOpen() || !connected) {
            Util.postError(listener, new ServiceCommandError(0, "not connected", null));
        } else {
            subscriptions.put(id, listener);
            try {
                JSONObject message = new JSONObject().put("type", "subscribe").put("id", id).put("uri", uri);
                if (payload != null) message.put("payload", payload);
                client.send(message.toString());
            } catch (Exception e) {
                subscriptions.remove(id);
                Util.postError(listener, new ServiceCommandError(0, e.getMessage(), null));
            }
        }
        return () -> {
            if (subscriptions.remove(id) == null) return;
            WebSocketClient c = socket;
            if (c != null && c.isOpen()) try {
                c.send(new JSONObject().put("type", "unsubscribe").put("id", id).put("uri", uri).toString());
            } catch (JSONException ignored) {
            }
        };
    }

    private static JSONObject json(Object... keyValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
        } catch (JSONException ignored) {
        }
        return o;
    }

    private static <T> ResponseListener<Object> map(final ResponseListener<T> listener, final Mapper<T> mapper) {
        return new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                if (listener == null) return;
                try {
                    listener.onSuccess(mapper.map((JSONObject) object));
                } catch (JSONException e) {
                    listener.onError(new ServiceCommandError(0, e.getMessage(), object));
                }
            }

            @Override
            public void onError(ServiceCommandError error) {
                if (listener != null) listener.onError(error);
            }
        };
    }

    /** Gets the TV's launch points (the home screen's apps and inputs) that getLaunchPoints lists. */
    public interface ResponseHandler extends ResponseListener<Object> {
    }

    private interface Mapper<T> {
        T map(JSONObject payload) throws JSONException;
    }

    // ---- Launcher

    @Override
    public void launchApp(String appId, AppLaunchListener listener) {
        launchAppWithInfo(new AppInfo(appId), null, listener);
    }

    @Override
    public void launchAppWithInfo(final AppInfo appInfo, Object params, AppLaunchListener listener) {
        JSONObject payload = json("id", appInfo.getId());
        if (params != null) try {
            payload.put("params", params);
        } catch (JSONException ignored) {
        }
        request("ssap://system.launcher/launch", payload, map(listener, p -> {
            LaunchSession session = LaunchSession.launchSessionForAppId(p.optString("id", appInfo.getId()));
            session.setSessionId(p.optString("sessionId", null));
            session.setSessionType(LaunchSession.LaunchSessionType.App);
            session.setService(this);
            session.setRawData(p);
            return session;
        }));
    }

    @Override
    public void launchBrowser(String url, AppLaunchListener listener) {
        launchAppWithInfo(new AppInfo("com.webos.app.browser"), json("target", url), listener);
    }

    @Override
    public void launchAppStore(String appId, AppLaunchListener listener) {
        JSONObject query = json("query", "category/GAME_APPS/" + appId);
        launchAppWithInfo(new AppInfo("com.webos.app.discovery"), query, listener);
    }

    @Override
    public void closeApp(LaunchSession launchSession, ResponseListener<Object> listener) {
        request("ssap://system.launcher/close", json("id", launchSession.getAppId(), "sessionId", launchSession.getSessionId()), listener);
    }

    @Override
    public void getAppList(AppListListener listener) {
        request("ssap://com.webos.applicationManager/listApps", null, map(listener, p -> {
            List<AppInfo> apps = new ArrayList<>();
            JSONArray array = p.optJSONArray("apps");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject a = array.getJSONObject(i);
                AppInfo app = new AppInfo(a.optString("id"));
                app.setName(a.optString("title"));
                app.setRawData(a);
                apps.add(app);
            }
            return apps;
        }));
    }

    /** The launcher's app tiles ("launchPoints"). */
    public void getLaunchPoints(ResponseListener<Object> listener) {
        request("ssap://com.webos.applicationManager/listLaunchPoints", null, listener);
    }

    // ---- VolumeControl

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        request("ssap://audio/volumeUp", null, listener);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        request("ssap://audio/volumeDown", null, listener);
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        request("ssap://audio/setVolume", json("volume", Math.round(volume * 100)), listener);
    }

    @Override
    public void getVolume(VolumeListener listener) {
        request("ssap://audio/getVolume", null, map(listener, p -> {
            JSONObject status = p.optJSONObject("volumeStatus");
            int volume = status != null ? status.optInt("volume") : p.optInt("volume");
            return volume / 100f;
        }));
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        request("ssap://audio/setMute", json("mute", isMute), listener);
    }

    @Override
    public void getMute(MuteListener listener) {
        request("ssap://audio/getStatus", null, map(listener, p -> p.optBoolean("mute", p.optBoolean("muted"))));
    }

    // ---- TVControl and ChannelControl

    @Override
    public void channelUp(ResponseListener<Object> listener) {
        request("ssap://tv/channelUp", null, listener);
    }

    @Override
    public void channelDown(ResponseListener<Object> listener) {
        request("ssap://tv/channelDown", null, listener);
    }

    @Override
    public void setChannel(ChannelInfo channelInfo, ResponseListener<Object> listener) {
        openChannel(channelInfo, listener);
    }

    @Override
    public void openChannel(ChannelInfo channelInfo, ResponseListener<Object> listener) {
        JSONObject payload = channelInfo.getId() != null ? json("channelId", channelInfo.getId())
                : json("channelNumber", channelInfo.getNumber());
        request("ssap://tv/openChannel", payload, listener);
    }

    private volatile ResponseListener<Object> channelListener;
    private volatile List<ChannelInfo> channels;

    @Override
    public void setChannelListener(ResponseListener<Object> listener) {
        channelListener = listener;
    }

    @Override
    public void requestChannel() {
        final ResponseListener<Object> l = channelListener;
        getChannelList(new ChannelListListener() {
            @Override
            public void onSuccess(List<ChannelInfo> list) {
                channels = list;
                if (l != null) l.onSuccess(list);
            }

            @Override
            public void onError(ServiceCommandError error) {
                if (l != null) l.onError(error);
            }
        });
    }

    @Override
    public List<ChannelInfo> getChannel() {
        return channels;
    }

    private static ChannelInfo channel(JSONObject c) {
        ChannelInfo info = new ChannelInfo();
        info.setId(c.optString("channelId", null));
        info.setName(c.optString("channelName", null));
        info.setNumber(c.optString("channelNumber", null));
        info.setRawData(c);
        return info;
    }

    @Override
    public void getCurrentChannel(ChannelListener listener) {
        request("ssap://tv/getCurrentChannel", null, map(listener, WebOSTVService::channel));
    }

    @Override
    public void getChannelList(ChannelListListener listener) {
        request("ssap://tv/getChannelList", null, map(listener, p -> {
            List<ChannelInfo> channels = new ArrayList<>();
            JSONArray array = p.optJSONArray("channelList");
            for (int i = 0; array != null && i < array.length(); i++) channels.add(channel(array.getJSONObject(i)));
            return channels;
        }));
    }

    // ---- ExternalInputControl

    @Override
    public void launchInputPicker(AppLaunchListener listener) {
        launchApp("com.webos.app.inputpicker", listener);
    }

    @Override
    public void getExternalInputList(ExternalInputListListener listener) {
        request("ssap://tv/getExternalInputList", null, map(listener, p -> {
            List<ExternalInputInfo> list = new ArrayList<>();
            JSONArray array = p.optJSONArray("devices");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject d = array.getJSONObject(i);
                ExternalInputInfo info = new ExternalInputInfo();
                info.setId(d.optString("id"));
                info.setName(d.optString("label"));
                info.setConnected(d.optBoolean("connected"));
                info.setIconURL(d.optString("icon", null));
                info.setRawData(d);
                list.add(info);
            }
            inputs.clear();
            inputs.addAll(list);
            return list;
        }));
    }

    @Override
    public void setExternalInput(ExternalInputInfo input, ResponseListener<Object> listener) {
        request("ssap://tv/switchInput", json("inputId", input.getId()), listener);
    }

    @Override
    public List<ExternalInputInfo> getAllExternalInputList() {
        return new ArrayList<>(inputs);
    }

    // ---- TextInputControl

    @Override
    public void sendText(String input) {
        request("ssap://com.webos.service.ime/insertText", json("text", input, "replace", 0), null);
    }

    @Override
    public void sendEnter() {
        request("ssap://com.webos.service.ime/sendEnterKey", null, null);
    }

    @Override
    public void sendDelete() {
        request("ssap://com.webos.service.ime/deleteCharacters", json("count", 1), null);
    }

    // ---- MediaControl and PowerControl

    @Override
    public void play(ResponseListener<Object> listener) {
        request("ssap://media.controls/play", null, listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        request("ssap://media.controls/pause", null, listener);
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        request("ssap://media.controls/stop", null, listener);
    }

    @Override
    public void rewind(ResponseListener<Object> listener) {
        request("ssap://media.controls/rewind", null, listener);
    }

    @Override
    public void fastForward(ResponseListener<Object> listener) {
        request("ssap://media.controls/fastForward", null, listener);
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        request("ssap://media.controls/seek", json("position", position), listener);
    }

    @Override
    public void getPosition(PositionListener listener) {
        request("ssap://media.controls/getPosition", null, map(listener, p -> p.getLong("position")));
    }

    @Override
    public void getDuration(DurationListener listener) {
        request("ssap://media.controls/getDuration", null, map(listener, p -> p.getLong("duration")));
    }

    @Override
    public void getPlayState(PlayStateListener listener) {
        request("ssap://com.webos.media/getForegroundAppInfo", null, map(listener, WebOSTVService::playState));
    }

    @Override
    public ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener) {
        final ServiceSubscription<Object> s = subscribe("ssap://com.webos.media/getForegroundAppInfo", null,
                map(listener, WebOSTVService::playState));
        return s::unsubscribe;
    }

    /** The play state of the foreground media ("playing", "paused", "buffering", "finished", "idle"). */
    private static PlayStateStatus playState(JSONObject p) {
        JSONArray apps = p.optJSONArray("foregroundAppInfo");
        JSONObject app = apps == null || apps.length() == 0 ? null : apps.optJSONObject(0);
        String state = app == null ? "" : app.optString("playState");
        switch (state) {
            case "playing": return PlayStateStatus.Playing;
            case "paused": return PlayStateStatus.Paused;
            case "buffering": case "loading": return PlayStateStatus.Buffering;
            case "finished": case "ended": return PlayStateStatus.Finished;
            case "idle": case "stopped": return PlayStateStatus.Idle;
            default: return PlayStateStatus.Unknown;
        }
    }

    // ---- MediaPlayer: the TV's media viewer fetches the URL itself

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        openMedia(mediaInfo, false, listener);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        openMedia(mediaInfo, shouldLoop, listener);
    }

    private void openMedia(MediaInfo info, boolean loop, LaunchListener listener) {
        JSONObject payload = json("target", info.getUrl(), "mimeType", info.getMimeType(), "loop", loop);
        try {
            if (info.getTitle() != null) payload.put("title", info.getTitle());
            if (info.getDescription() != null) payload.put("description", info.getDescription());
            if (info.getIcon() != null) payload.put("iconSrc", info.getIcon());
        } catch (JSONException ignored) {
        }
        request("ssap://media.viewer/open", payload, map(listener, p -> {
            LaunchSession session = LaunchSession.launchSessionForAppId(p.optString("id", "com.webos.app.mediadiscovery"));
            session.setSessionId(p.optString("sessionId", null));
            session.setSessionType(LaunchSession.LaunchSessionType.Media);
            session.setService(this);
            session.setRawData(p);
            return new MediaLaunchObject(session, this);
        }));
    }

    @Override
    public void closeMedia(LaunchSession launchSession, ResponseListener<Object> listener) {
        closeApp(launchSession, listener);
    }

    @Override
    public void powerOff(ResponseListener<Object> listener) {
        request("ssap://system/turnOff", null, listener);
    }

    public void showToast(String message, ResponseListener<Object> listener) {
        request("ssap://system.notifications/createToast", json("message", message), listener);
    }

    // ---- pointer socket: MouseControl, KeyValueControl and KeyControl

    @Override
    public void connectMouse() {
        if (pointerRequested) return;
        pointerRequested = true;
        request("ssap://com.webos.service.networkinput/getPointerInputSocket", null, new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                String path = ((JSONObject) object).optString("socketPath", null);
                if (path == null) {
                    pointerRequested = false;
                    return;
                }
                WebSocketClient client = new WebSocketClient(URI.create(path)) {
                    @Override
                    public void onOpen(ServerHandshake handshake) {
                        // Under sendPointer's lock, so that a button queued meanwhile goes out once, in order.
                        synchronized (WebOSTVService.this) {
                            if (pointerSocket != this) return;
                            for (String m : pointerQueue) send(m);
                            pointerQueue.clear();
                        }
                    }

                    @Override
                    public void onMessage(String message) {
                    }

                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        if (pointerSocket == this) {
                            pointerSocket = null;
                            pointerRequested = false;
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                    }
                };
                client.setConnectionLostTimeout(0);
                pointerSocket = client;
                client.connect();
            }

            @Override
            public void onError(ServiceCommandError error) {
                pointerRequested = false;
            }
        });
    }

    @Override
    public void disconnectMouse() {
        closePointer();
    }

    private void closePointer() {
        WebSocketClient client = pointerSocket;
        pointerSocket = null;
        pointerRequested = false;
        pointerQueue.clear();
        if (client != null) client.close();
    }

    private synchronized void sendPointer(String message) {
        WebSocketClient client = pointerSocket;
        if (client != null && client.isOpen() && pointerQueue.isEmpty()) {
            client.send(message);
        } else {
            pointerQueue.add(message);
            connectMouse();
        }
    }

    @Override
    public void click() {
        sendPointer("type:click\n\n");
    }

    @Override
    public void move(double dx, double dy) {
        sendPointer("type:move\ndx:" + dx + "\ndy:" + dy + "\ndown:0\n\n");
    }

    @Override
    public void scroll(double dx, double dy) {
        sendPointer("type:scroll\ndx:" + dx + "\ndy:" + dy + "\n\n");
    }

    @Override
    public void sendKeyValue(String keyName, ResponseListener<Object> listener) {
        if (keyName == null) {
            Util.postError(listener, new ServiceCommandError(0, "no key", null));
            return;
        }
        if (!connected) {
            Util.postError(listener, new ServiceCommandError(0, "not connected", null));
            return;
        }
        sendPointer("type:button\nname:" + keyName + "\n\n");
        Util.postSuccess(listener, null);
    }

    @Override
    public void up(ResponseListener<Object> listener) { sendKeyValue("UP", listener); }
    @Override
    public void down(ResponseListener<Object> listener) { sendKeyValue("DOWN", listener); }
    @Override
    public void left(ResponseListener<Object> listener) { sendKeyValue("LEFT", listener); }
    @Override
    public void right(ResponseListener<Object> listener) { sendKeyValue("RIGHT", listener); }
    @Override
    public void ok(ResponseListener<Object> listener) { sendKeyValue("ENTER", listener); }
    @Override
    public void back(ResponseListener<Object> listener) { sendKeyValue("BACK", listener); }
    @Override
    public void home(ResponseListener<Object> listener) { sendKeyValue("HOME", listener); }
}
