// Stand-in for the Connect SDK's VizioService (Vizio SmartCast TVs): found by SSDP (the DIAL device search) like the
// real one. It speaks SmartCast's JSON over HTTPS on the TV's port (7345, or 9000 on an older set that refuses it; the
// system property "vizio.port" sets it), trusting the TV's self-signed certificate (TrustAllCertManager,
// TrustAllHostnameVerifier). Connecting starts pairing (PUT /pairing/start: the TV shows a PIN and answers a pairing
// request token); sendPairingKey pairs with the PIN (PUT /pairing/pair), whose AUTH_TOKEN goes with every later
// command (header AUTH); the service keeps it, so that its next connect needs no PIN. Once connected it reads the inputs and
// the audio settings (into settingValues). Keys are KEYLIST JSON (PUT /key_command/); an input is set by name with
// the current input's HASHVAL; the app list is Vizio's app catalogue kept to the apps the app-availability list has a
// launch payload for (the system property "vizio.appservice" stands for its host, http://scfs.vizio.com), and an app
// is launched with its payload (PUT /app/launch). Commands go out one at a time, in order.
package com.connectsdk.service;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.capability.ChannelControl;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyValueControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class VizioService extends DeviceService implements KeyValueControl, ExternalInputControl, ChannelControl {
    public static final String ID = "Vizio";
    private static final String INPUTS = "/menu_native/dynamic/tv_settings/devices/name_input";
    private static final String CURRENT_INPUT = "/menu_native/dynamic/tv_settings/devices/current_input";
    private static final String APP_SERVICE = "http://scfs.vizio.com";

    public VizioService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    /** The TV's settings (CNAME → VALUE) last read from it. */
    public java.util.HashMap<String, String> settingValues;
    /** The TV's apps that can be opened (those the app-availability list has a launch payload for). */
    public final java.util.ArrayList<app.device.DeviceInfo> appList = new java.util.ArrayList<>();
    /** App id → the launch payload of the TV's chipset. */
    public final java.util.HashMap<String, String> appPayloads = new java.util.HashMap<>();
    /** Whether an app-list request is under way. */
    public boolean busy;

    /** The token that pairing gave; sent with every command. */
    private volatile String authToken;
    private volatile long pairingToken;
    private volatile int challengeType = 1;
    private volatile int port = 7345;
    private volatile List<ExternalInputInfo> inputs = new ArrayList<>();
    private volatile ResponseListener<Object> channelListener;

    private final ExecutorService commands = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "vizio-smartcast");
        t.setDaemon(true);
        return t;
    });

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "urn:dial-multiscreen-org:device:dial:1");
    }

    @Override
    public String getServiceName() {
        return ID;
    }

    @Override
    public boolean isConnectable() {
        return true;
    }

    /** With a token from an earlier pairing the inputs are read with it; without one (or if the TV refuses it) pairing starts. */
    @Override
    public void connect() {
        commands.execute(() -> {
            try {
                if (authToken != null) {
                    String reply = first("GET", INPUTS, null);
                    if (succeeded(new JSONObject(reply))) {
                        ready(reply);
                        return;
                    }
                    authToken = null;
                }
                JSONObject start = new JSONObject(first("PUT", "/pairing/start",
                        new JSONObject().put("DEVICE_ID", Util.uniqueID()).put("DEVICE_NAME", android.os.Build.MODEL)));
                if (!succeeded(start)) {
                    fail(false, error(start.getJSONObject("STATUS").optString("RESULT")));
                    return;
                }
                pairingToken = start.getJSONObject("ITEM").getLong("PAIRING_REQ_TOKEN");
                challengeType = start.getJSONObject("ITEM").optInt("CHALLENGE_TYPE", 1);
                pairingType = PairingType.PIN_CODE;
                Util.runOnUI(new VizioPairingRunnable(this));
            } catch (IOException | JSONException e) {
                fail(false, error("connect failed: " + e.getMessage()));
            }
        });
    }

    /** Pairs with the PIN that the TV shows; a refused PIN fails the pairing and leaves the TV's PIN up for another try. */
    @Override
    public void sendPairingKey(String pairingKey) {
        commands.execute(() -> {
            try {
                JSONObject pair = new JSONObject(request("PUT", "/pairing/pair", new JSONObject().put("DEVICE_ID", Util.uniqueID())
                        .put("CHALLENGE_TYPE", challengeType).put("RESPONSE_VALUE", pairingKey).put("PAIRING_REQ_TOKEN", pairingToken)));
                if (!succeeded(pair)) {
                    fail(true, error(pair.getJSONObject("STATUS").optString("RESULT")));
                    return;
                }
                authToken = pair.getJSONObject("ITEM").getString("AUTH_TOKEN");
                ready(request("GET", INPUTS, null));
            } catch (IOException | JSONException e) {
                fail(true, error("pairing failed: " + e.getMessage()));
            }
        });
    }

    @Override
    public void disconnect() {
        connected = false;
        final DeviceServiceListener l = listener;
        if (l != null) Util.runOnUI(() -> l.onDisconnect(this, null));
    }

    private void ready(String inputList) throws JSONException {
        inputs = inputs(new JSONObject(inputList));
        reportConnected(true);
        ServiceCommand<ResponseListener<Object>> settings = new ServiceCommand<>(this, "/menu_native/dynamic/tv_settings/audio", null, new ServiceResponseListener(this, 1));
        settings.setHttpMethod("GET");
        settings.send();
    }

    private void fail(boolean pairing, ServiceCommandError error) {
        final DeviceServiceListener l = listener;
        if (l == null) return;
        if (pairing) Util.runOnUI(() -> l.onPairingFailed(this, error));
        else Util.runOnUI(() -> l.onConnectionFailure(this, error));
    }

    private static boolean succeeded(JSONObject reply) {
        JSONObject status = reply.optJSONObject("STATUS");
        return status != null && "SUCCESS".equalsIgnoreCase(status.optString("RESULT"));
    }

    private static List<ExternalInputInfo> inputs(JSONObject reply) {
        List<ExternalInputInfo> list = new ArrayList<>();
        JSONArray items = reply.optJSONArray("ITEMS");
        for (int i = 0; items != null && i < items.length(); i++) {
            ExternalInputInfo input = new ExternalInputInfo();
            input.setId(items.optJSONObject(i).optString("NAME"));
            input.setName(input.getId());
            input.setRawData(items.optJSONObject(i));
            list.add(input);
        }
        return list;
    }

    /** A connect's first request: a set that refuses the newer port 7345 is asked on the older 9000. */
    private String first(String method, String path, JSONObject body) throws IOException {
        try {
            return request(method, path, body);
        } catch (ConnectException e) {
            if (System.getProperty("vizio.port") != null || port == 9000) throw e;
            port = 9000;
            return request(method, path, body);
        }
    }

    /** One request: a path goes to the TV over HTTPS with the token, a full URL as it is; returns the body of a 2xx reply. */
    private String request(String method, String target, Object body) throws IOException {
        boolean tv = target.startsWith("/");
        URL url = new URL(tv ? "https://" + serviceDescription.getIpAddress() + ":" + Integer.getInteger("vizio.port", port) + target
                : target.replace(APP_SERVICE, System.getProperty("vizio.appservice", APP_SERVICE)));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        if (c instanceof HttpsURLConnection) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[]{new TrustAllCertManager()}, null);
                ((HttpsURLConnection) c).setSSLSocketFactory(context.getSocketFactory());
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
            ((HttpsURLConnection) c).setHostnameVerifier(new TrustAllHostnameVerifier());
        }
        c.setConnectTimeout(3000);
        c.setReadTimeout(5000);
        c.setRequestMethod(method);
        if (tv && authToken != null) c.setRequestProperty("AUTH", authToken);
        try {
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            if (code / 100 != 2) throw new IOException("HTTP " + code);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            c.disconnect();
        }
    }

    /** Sends a command (a path on the TV or a full URL) in turn with the others; the listener gets the reply's text. */
    @Override
    public void sendCommand(ServiceCommand<?> command) {
        @SuppressWarnings("unchecked")
        ResponseListener<Object> l = (ResponseListener<Object>) command.getResponseListener();
        commands.execute(() -> {
            try {
                Util.postSuccess(l, request(command.getHttpMethod(), command.getTarget(), command.getPayload()));
            } catch (IOException e) {
                Util.postError(l, error(e.getMessage()));
            }
        });
    }

    /** Sends KEYLIST JSON ({"KEYLIST":[{"CODESET":…,"CODE":…,"ACTION":"KEYPRESS"}]}) as it is. */
    @Override
    public void sendKeyValue(String keyName, ResponseListener<Object> listener) {
        ServiceCommand<ResponseListener<Object>> key = new ServiceCommand<>(this, "/key_command/", keyName, listener);
        key.setHttpMethod("PUT");
        key.send();
    }

    @Override
    public List<ExternalInputInfo> getAllExternalInputList() {
        return inputs;
    }

    @Override
    public void getExternalInputList(ExternalInputListListener listener) {
        commands.execute(() -> {
            try {
                inputs = inputs(new JSONObject(request("GET", INPUTS, null)));
                Util.postSuccess(listener, inputs);
            } catch (IOException | JSONException e) {
                Util.postError(listener, error("inputs failed: " + e.getMessage()));
            }
        });
    }

    /** Sets the current input by name, with the HASHVAL the TV gives for the current input. */
    @Override
    public void setExternalInput(ExternalInputInfo input, ResponseListener<Object> listener) {
        commands.execute(() -> {
            try {
                JSONObject current = new JSONObject(request("GET", CURRENT_INPUT, null)).getJSONArray("ITEMS").getJSONObject(0);
                String reply = request("PUT", CURRENT_INPUT, new JSONObject().put("REQUEST", "MODIFY").put("VALUE", input.getId())
                        .put("HASHVAL", current.getLong("HASHVAL")));
                if (succeeded(new JSONObject(reply))) Util.postSuccess(listener, reply);
                else Util.postError(listener, error(reply));
            } catch (IOException | JSONException e) {
                Util.postError(listener, error("input failed: " + e.getMessage()));
            }
        });
    }

    @Override
    public void launchInputPicker(Launcher.AppLaunchListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    /** Launches an app of appList with its payload from the app-availability list. */
    @Override
    public void openChannel(ChannelInfo channelInfo, ResponseListener<Object> listener) {
        String payload = appPayloads.get(channelInfo.getId());
        try {
            if (payload == null) throw new JSONException("no payload");
            ServiceCommand<?> launch = new ServiceCommand<ResponseListener<Object>>(this, "/app/launch",
                    new JSONObject().put("VALUE", new JSONObject(payload)), new MultiResponseListener(2, listener));
            launch.setHttpMethod("PUT");
            launch.send();
        } catch (JSONException e) {
            Util.postError(listener, error("no launch payload for " + channelInfo.getId()));
        }
    }

    @Override
    public void setChannelListener(ResponseListener<Object> listener) {
        channelListener = listener;
    }

    /** Reads Vizio's app catalogue, then the app-availability list; the channel listener gets appList. */
    @Override
    public void requestChannel() {
        if (busy) return;
        busy = true;
        final ResponseListener<Object> l = channelListener;
        ServiceCommand<ChannelListResponseListener> apps = new ServiceCommand<>(this, APP_SERVICE + "/appservice/vizio_apps_prod.json", null,
                new ChannelListResponseListener(this, new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object count) {
                        Util.postSuccess(l, getChannel());
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                        Util.postError(l, error);
                    }
                }));
        apps.setHttpMethod("GET");
        apps.send();
    }

    @Override
    public List<ChannelInfo> getChannel() {
        return new ArrayList<>(appList);
    }
}
