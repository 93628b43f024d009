/*
 * Controls a Samsung Tizen TV over a secure WebSocket remote-control channel, and falls back to
 * the DLNA parent when the service is not connectable. The constructor builds the socket client
 * with its own TLS setup. connect() opens the socket with an encoded client name and any stored
 * pairing token, and webSocketListener then drives the connection state from socket callbacks and
 * incoming events. A "ms.channel.connect" event saves the token, marks the service connected and
 * requests the installed apps; each app reply fills channelList and triggers one icon request per
 * app. Keys and text go out as JSON over the socket, while app launches are HTTP POSTs that
 * sendCommand runs in the background.
 */
package com.connectsdk.service;

import common.CommandErrors;
import common.ServiceTask;
import common.TizenFilterRule;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import channel.ChannelInfo;

import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.etc.helper.DeviceServiceReachability;
import com.connectsdk.etc.helper.HttpConnection;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.ChannelControl;
import com.connectsdk.service.capability.KeyValueControl;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.PlaylistControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ExtendFromServiceCommand;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.ws.RealWebSocket;

import org.json.JSONArray;
import org.json.JSONObject;

import prefs.PreferenceStore;
import settings.AppParams;
import settings.TokenStore;
import socket.SocketClient;
import socket.SocketConnection;
import socket.SocketListener;
import socket.SocketRequest;
import socket.SocketResponse;
import text.StringBuilders;

public class SamsungTizenService extends DLNAService implements KeyValueControl, TextInputControl, ChannelControl {
    /**
     * Built once in the constructor and stays null if that setup throws; in that case connect()
     * opens no socket and no listener callback ever fires.
     */
    public SocketClient httpClient;
    /**
     * Set in onOpen and cleared on failure or close; every send method checks it for null and
     * silently drops the message when no socket is open.
     */
    public SocketConnection webSocket;
    public ConnectionResponse lastResponse;
    /**
     * True between the "ms.remote.imeStart" and "ms.remote.imeEnd" events; sendKeyValue reads it
     * to hold back KEY_SEARCH while text input is open on the TV.
     */
    public boolean imeActive = false;

    public SamsungTizenService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);

        // Each setup step has its own try block, so a failure in one step leaves the others in
        // effect: no trust manager means no SSL factory is set, and a missing hostname verifier
        // leaves the builder's default.
        try {
            SocketClient.Builder builder = new SocketClient.Builder();

            TizenTrustManager x509TrustManager = null;
            try {
                x509TrustManager = new TizenTrustManager();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (x509TrustManager != null) {
                SSLSocketFactory sslSocketFactory = null;
                try {
                    SSLContext sslcontext = SSLContext.getInstance("TLS");
                    sslcontext.init(null, new X509TrustManager[]{x509TrustManager}, new SecureRandom());
                    sslSocketFactory = sslcontext.getSocketFactory();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If SSLContext setup threw, sslSocketFactory is still null here and is passed
                // that way together with the trust manager.
                builder.setSslSocketFactory(sslSocketFactory, x509TrustManager);
            }

            TizenHostnameVerifier hostnameVerifier = null;
            try {
                hostnameVerifier = new TizenHostnameVerifier();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(hostnameVerifier != null) {
                builder.setHostnameVerifier(hostnameVerifier);
            }

            this.httpClient = new SocketClient(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the client name the TV is given. It is the configured app name plus a space, used
     * only if AppParams holds a String for it, followed by brand, a space and model. For example,
     * "MyApp BRAND MODEL", or just "BRAND MODEL" without an app name.
     */
    private String getAppName() {
        Object application = AppParams.get("PARAMS_APP_NAME");
        String appName = "";

        if(application instanceof String) {
            appName += application + " ";
        }

        return StringBuilders.newBuilder(appName)
                .append(Build.BRAND)
                .append(" ")
                .append(Build.MODEL).toString();
    }

    public static DiscoveryFilter discoveryFilter() {
        // Pairs the "TIZEN" service id with the UPnP MediaRenderer device type, with a
        // TizenFilterRule attached to the filter.
        return new DiscoveryFilter("TIZEN", "urn:schemas-upnp-org:device:MediaRenderer:1", new TizenFilterRule());
    }

    @Override
    public final boolean isConnected() {
        // Both parts are required: an open socket whose "ms.channel.connect" event has not yet
        // arrived still reports false.
        return this.webSocket != null && this.connected;
    }

    @Override
    public final void connect() {
        // Services that are not connectable take DLNAService's connect path instead of the
        // WebSocket.
        if (!connectable) {
            super.connect();
            return;
        }

        String name = getAppName();

        try {
            // The name is Base64-encoded from UTF-8 bytes without line wraps, then URL-encoded,
            // because Base64 output can contain '+', '/' and '=' which would break the query
            // string. If this throws, the plain name is used.
            name = URLEncoder.encode(Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String token = "";

        // The token is looked up by device UUID; any exception leaves it empty, so the URL carries
        // no token parameter.
        try {
            PreferenceStore store = TokenStore.preferences;
            token = TokenStore.getToken(serviceDescription.getUUID());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String url = "wss://" + serviceDescription.getIpAddress() + ":8002/api/v2/channels/samsung.remote.control?name=" + name;

            if(token != null && !token.isEmpty()) {
                url += "&token=" + token;
            }

            if(httpClient != null) {
                SocketRequest.Builder builder = new SocketRequest.Builder();
                builder.setUrl(url);

                // Opening is asynchronous; the outcome arrives on webSocketListener, which is
                // where webSocket gets assigned.
                httpClient.openSocket(builder.build(), webSocketListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void disconnect() {
        // connected is cleared before the close so that isConnected reports false at once; 1000 is
        // the WebSocket normal-closure code. The listener is notified on the UI thread with a null
        // error whether or not a socket existed.
        connected = false;
        if (webSocket != null) {
            webSocket.close(1000, "from disconnect");
        }
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDisconnect(SamsungTizenService.this, null);
                }
            }
        });
    }

    /**
     * Socket callbacks that update this service's state; work aimed at listeners or the UI is
     * posted through Util.runOnUI.
     */
    public final SocketListener webSocketListener = new SocketListener() {
        @Override
        public void onOpen(@NonNull SocketConnection webSocket, @NonNull SocketResponse response) {
            super.onOpen(webSocket, response);
            DiscoveryManager.PairingLevel type = DiscoveryManager.getInstance().getPairingLevel();

            // The socket is stored first so that sends work from here on, but connected stays
            // false until the "ms.channel.connect" event arrives.
            SamsungTizenService.this.webSocket = webSocket;
            // The pairing-level branch runs only when DiscoveryManager's pairing level is ON;
            // otherwise onOpen only stores the socket and waits for the connect event.
            if (type == DiscoveryManager.PairingLevel.ON) {
                // a stored token means the device was paired before
                boolean paired = false;
                try {
                    PreferenceStore store = TokenStore.preferences;
                    String token = TokenStore.getToken(SamsungTizenService.this.serviceDescription.getUUID());

                    if(token != null && !token.isEmpty()) {
                        paired = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A stored token and a missing one lead to different tasks posted to the UI
                // thread.
                if(paired) {
                    Util.runOnUI(new ServiceTask(SamsungTizenService.this, 5));
                    Util.runOnUI(new com.adjust.sdk.OooOOo0_2(SamsungTizenService.this, 2));
                } else {
                    Util.runOnUI(new MissingTokenTask(SamsungTizenService.this));
                }
            }
        }

        @Override
        public void onFailure(@NonNull RealWebSocket webSocket, @NonNull Exception t, @Nullable SocketResponse response) {
            super.onFailure(webSocket, t, response);
            // Failure and close both clear the socket and the connected flag, so isConnected turns
            // false and later sends are dropped until connect() runs again.
            SamsungTizenService.this.webSocket = null;
            connected = false;
            Util.runOnUI(new SocketFailedTask(this, t));
        }

        @Override
        public void onClosed(@NonNull RealWebSocket webSocket, int code, @NonNull String reason) {
            SamsungTizenService.this.webSocket = null;
            connected = false;
            Util.runOnUI(new SocketClosedTask(this));
        }

        @Override
        public void onMessage(@NonNull RealWebSocket webSocket, @NonNull String text) {
            // Each message is a JSON object whose "event" string selects the handling; empty text,
            // a missing or empty event and unknown events are ignored, and parse errors are
            // printed and dropped.
            if(text.isEmpty()) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(text);
                String event = jsonObject.optString("event", "");

                if(event.isEmpty()) {
                    return;
                }

                switch (event) {
                    case "ed.installedApp.get":
                        handleInstalledApps(jsonObject);
                        break;
                    case "ed.apps.icon":
                        handleAppIcon(jsonObject);
                        break;
                    case "ms.channel.connect":
                        // The order matters here: the token is saved first, then connected is set
                        // before reportConnected so that isConnected agrees, and then
                        // requestChannel starts filling the app list.
                        Util.runOnUI(new ServiceTask(SamsungTizenService.this, 5));
                        JSONObject data = jsonObject.optJSONObject("data");

                        if(data != null) {
                            String token = data.optString("token", "");

                            // The token is saved only when data.token is non-empty, so a connect
                            // reply without a token keeps the one already stored.
                            if(token != null && !token.isEmpty()) {
                                PreferenceStore store = TokenStore.preferences;
                                TokenStore.saveToken(serviceDescription.getUUID(), token);
                            }
                        }

                        connected = true;
                        reportConnected(true);
                        requestChannel();
                        break;
                    case "ms.channel.unauthorized":
                        // Unauthorized and timeout events only post UI tasks; the connected flag
                        // and the open socket are left as they are.
                        Util.runOnUI(new ChannelUnauthorizedTask(SamsungTizenService.this));
                        Util.runOnUI(new ServiceTask(SamsungTizenService.this, 5));
                        break;
                    case "ms.channel.timeOut":
                        Util.runOnUI(new ChannelTimeoutTask(SamsungTizenService.this));
                        Util.runOnUI(new ServiceTask(SamsungTizenService.this, 5));
                        break;

                    case "ms.remote.imeStart":
                        imeActive = true;
                        break;
                    case "ms.remote.imeEnd":
                        imeActive = false;
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Expects a reply shaped like {"data":{"data":[{"appId","name","icon","app_type"},...]}}. The
     * list is cleared only after both levels are found, so a malformed reply keeps the previous
     * list, while an exception partway through leaves it partly filled. Entries that are not
     * objects are skipped. Icons are requested only after the whole list is rebuilt.
     */
    public final void handleInstalledApps(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                return;
            }

            JSONArray apps = data.optJSONArray("data");
            if (apps == null) {
                return;
            }

            channelList.clear();
            for (int i = 0; i < apps.length(); i++) {
                Object object = apps.get(i);
                if (object instanceof JSONObject) {
                    // Missing fields become empty strings through optString, so an app without an
                    // "icon" still gets an entry, with iconPath "".
                    ChannelInfo channelInfo = new ChannelInfo(serviceConfig.getServiceUUID(), ((JSONObject) object).optString("appId"),
                            ((JSONObject) object).optString("name"), "");
                    channelInfo.setIconPath(((JSONObject) object).optString("icon"));
                    int type = ((JSONObject) object).optInt("app_type");

                    channelList.add(channelInfo);
                }
            }

            requestAppIcons();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one "ms.channel.emit" message per channel, each carrying
     * {"event":"ed.apps.icon","to":"host","data":{"iconPath":...}}. Replies come back as
     * "ed.apps.icon" events, and handleAppIcon matches them to channels by iconPath.
     */
    public final void requestAppIcons() {
        try {
            for(ChannelInfo channel : channelList) {
                JSONObject icon = new JSONObject();
                icon.put("iconPath", channel.getIconPath());
                JSONObject data = new JSONObject();
                data.put("data", icon);
                data.put("event", "ed.apps.icon");
                data.put("to", "host");

                JSONObject json = new JSONObject();
                json.put("method", "ms.channel.emit");
                json.put("params", data);

                if (webSocket != null) {
                    webSocket.send(json.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first channel whose stored iconPath equals the reply's iconPath gets the image. A
     * missing imageBase64 decodes to zero bytes and leaves the icon unchanged. Invalid Base64
     * throws IllegalArgumentException, which the catch prints. If the bytes are not a decodable
     * image, BitmapFactory returns null and that null becomes the icon.
     */
    public final void handleAppIcon(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                return;
            }

            String iconPath = data.optString("iconPath");
            String base64 = data.optString("imageBase64");

            for(ChannelInfo channel : channelList) {
                if(iconPath.equals(channel.getIconPath())) {
                    byte[] bytes = Base64.decode(base64, Base64.DEFAULT);

                    if(bytes != null && bytes.length > 0) {
                        channel.setIcon(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                    }

                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final CapabilityPriorityLevel getPriorityLevel(Class<? extends CapabilityMethods> clazz) {
        // Uses exact class equality, so an interface that is not listed here, including a
        // subinterface of a listed one, gets NOT_SUPPORTED; each listed class delegates to its
        // level getter below.
        if (clazz.equals(TextInputControl.class)) {
            return getTextInputControlCapabilityLevel();
        } else if (clazz.equals(KeyValueControl.class)) {
            return getKeyValueControlCapabilityLevel();
        } else if (clazz.equals(ChannelControl.class)) {
            return getChannelControlCapabilityLevel();
        } else if (clazz.equals(VolumeControl.class)) {
            return getVolumeControlCapabilityLevel();
        } else if (clazz.equals(PlaylistControl.class)) {
            return getPlaylistControlCapabilityLevel();
        } else if (clazz.equals(MediaControl.class)) {
            return getMediaControlCapabilityLevel();
        } else if (clazz.equals(MediaPlayer.class)) {
            return getMediaPlayerCapabilityLevel();
        }

        return CapabilityPriorityLevel.NOT_SUPPORTED;
    }

    @Override
    public final KeyValueControl getKeyValueControl() {
        return this;
    }

    @Override
    public final CapabilityPriorityLevel getKeyValueControlCapabilityLevel() {
        return CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final TextInputControl getTextInputControl() {
        return this;
    }

    @Override
    public final CapabilityPriorityLevel getTextInputControlCapabilityLevel() {
        return CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final CapabilityPriorityLevel getPlaylistControlCapabilityLevel() {
        // These levels are fixed constants: VERY_HIGH for playlist, media control, media player
        // and volume, and HIGH for the key, text and channel capabilities.
        return CapabilityPriorityLevel.VERY_HIGH;
    }

    @Override
    public final CapabilityPriorityLevel getMediaControlCapabilityLevel() {
        return CapabilityPriorityLevel.VERY_HIGH;
    }

    @Override
    public final CapabilityPriorityLevel getMediaPlayerCapabilityLevel() {
        return CapabilityPriorityLevel.VERY_HIGH;
    }

    @Override
    public final CapabilityPriorityLevel getVolumeControlCapabilityLevel() {
        return CapabilityPriorityLevel.VERY_HIGH;
    }

    @Override
    public final void sendKeyValue(String keyCode, ResponseListener<Object> listener) {
        // KEY_SEARCH is held back while imeActive is true; every other code goes to sendKey, which
        // itself ignores null or empty codes.
        if("KEY_SEARCH".equals(keyCode)) {
            if(imeActive == false) {
                sendKey(keyCode);
            }
        } else {
            sendKey(keyCode);
        }
    }

    @Override
    public final void sendText(String text) {
        // Null text sends nothing, but empty text still sends a message with an empty "Cmd".
        if (text == null) {
            return;
        }

        try {
            JSONObject paramsJson = new JSONObject();
            // The text travels Base64-encoded from UTF-8 bytes and is marked as such by
            // "DataOfCmd"; for example, "hi" encodes to "aGk=".
            String encodedText = text.isEmpty() ? "" : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            paramsJson.put("Cmd", encodedText);
            paramsJson.put("DataOfCmd", "base64");
            paramsJson.put("TypeOfRemote", "SendInputString");

            JSONObject json = new JSONObject();
            json.put("method", "ms.remote.control");
            json.put("params", paramsJson);

            if (webSocket != null) {
                webSocket.send(json.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final ServiceSubscription<TextInputStatusListener> subscribeTextInputStatus(TextInputStatusListener listener) {
        return null;
    }

    @Override
    public final void sendEnter() {
        // not supported
    }

    @Override
    public final void sendDelete() {
        // not supported
    }

    public final void sendKey(String code) {
        try {
            if (code == null || code.isEmpty()) {
                return;
            }

            // Each call sends exactly one message:
            // {"method":"ms.remote.control","params":{"Cmd":"Click","DataOfCmd":code,"TypeOfRemote":"SendRemoteKey"}}.
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("Cmd", "Click");
            paramsJson.put("DataOfCmd", code);
            paramsJson.put("TypeOfRemote", "SendRemoteKey");
            JSONObject json = new JSONObject();
            json.put("method", "ms.remote.control");
            json.put("params", paramsJson);

            if (webSocket != null) {
                webSocket.send(json.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final ChannelControl getChannelControl() {
        return this;
    }

    @Override
    public final CapabilityPriorityLevel getChannelControlCapabilityLevel() {
        return CapabilityPriorityLevel.HIGH;
    }

    /**
     * Filled by handleInstalledApps, with icons added later by handleAppIcon; getChannel returns
     * this same list object, so callers see every later clear and refill.
     */
    public final ArrayList<ChannelInfo> channelList = new ArrayList<>();

    @Override
    public final List<ChannelInfo> getChannel() {
        return this.channelList;
    }

    @Override
    public final void requestChannel() {
        try {
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("data", "");
            paramsJson.put("event", "ed.installedApp.get");
            paramsJson.put("to", "host");
            JSONObject json = new JSONObject();
            json.put("method", "ms.channel.emit");
            json.put("params", paramsJson);

            if (webSocket != null) {
                webSocket.send(json.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty appId returns without calling the listener. Otherwise it sends a plain-HTTP
     * POST on port 8001 to /api/v2/applications/<appId>, separate from the socket on 8002. The
     * listener is wrapped in LaunchResponseListener, so success needs a reply body of exactly
     * "true".
     */
    public final void launchApp(String appId, ResponseListener<Object> listener) {
        if (appId == null || appId.isEmpty()) {
            return;
        }

        String uri = "http://" + serviceDescription.getIpAddress() + ":8001/api/v2/applications/" + appId;
        // sendCommand below handles ExtendFromServiceCommand instances on a background thread
        // instead of passing them to DLNAService.
        ServiceCommand<ResponseListener<Object>> runApp = new ExtendFromServiceCommand<>(SamsungTizenService.this, uri, null, new LaunchResponseListener(listener));
        runApp.setHttpMethod("POST");
        runApp.send();
    }

    @Override
    public final void openEManual() {
        // Launches one fixed app id, with no listener to receive the result.
        launchApp("20192100004", null);
    }

    @Override
    public final void openChannel(ChannelInfo channelInfo, ResponseListener<Object> listener) {
        // Channels built by handleInstalledApps carry the app's appId, so opening a channel
        // launches that app.
        this.launchApp(channelInfo.getAppId(), listener);
    }

    @Override
    public final void onLoseReachability(DeviceServiceReachability reachability) {
        // When connected, disconnect() closes the socket and notifies the listener; otherwise only
        // the reachability monitor is stopped.
        if (this.connected) {
            disconnect();
        } else {
            mServiceReachability.stop();
        }
    }

    @Override
    public final void sendCommand(ServiceCommand<?> command) {
        if (command == null) {
            return;
        }

        // Commands that are not ExtendFromServiceCommand instances, such as DLNA ones, go to
        // DLNAService unchanged; null commands are ignored.
        if (!(command instanceof ExtendFromServiceCommand)) {
            super.sendCommand(command);
            return;
        }

        ExtendFromServiceCommand extendCommand = (ExtendFromServiceCommand) command;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String method = extendCommand.getHttpMethod();
                String target = extendCommand.getTarget();

                // A null target is reported as error code 0 without any network call.
                if (target == null) {
                    CommandErrors.notifyError(0, "Cannot process the command, \"targetURL\" is missed", null, extendCommand.getResponseListener());
                    return;
                }

                try {
                    HttpConnection connection = HttpConnection.newInstance(URI.create(target));
                    // Only the exact string "POST" selects POST; any other method, including null,
                    // is sent as GET.
                    if ("POST".equals(method)) {
                        connection.setMethod(HttpConnection.Method.POST);
                    } else {
                        connection.setMethod(HttpConnection.Method.GET);
                    }

                    connection.execute();
                    int code = connection.getResponseCode();

                    // Only status 200 counts as success, and the body string goes to the listener.
                    // Any other status is mapped through ServiceCommandError.getError, and an
                    // IOException becomes error code 0 with its message. For example, a launch
                    // that returns 200 with body "true" succeeds via LaunchResponseListener, while
                    // a 404 becomes getError(404).
                    if (code == 200) {
                        Object response = connection.getResponseString();
                        Util.postSuccess(extendCommand.getResponseListener(), response);
                    } else {
                        ServiceCommandError error = ServiceCommandError.getError(code);
                        Util.postError(extendCommand.getResponseListener(), error);
                    }
                } catch (IOException ex) {
                    Util.postError(extendCommand.getResponseListener(), new ServiceCommandError(0, ex.getMessage(), null));
                }
            }
        };

        // The HTTP exchange runs off the caller's thread; its results reach the listener through
        // Util.postSuccess and Util.postError.
        Util.runInBackground(runnable);
    }
}
