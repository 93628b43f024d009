// Stand-in for the Connect SDK fork's BriverenTVService (LG NetCast 3/4 TVs): found by SSDP as a media renderer whose
// description names LG as its maker and no webOS. It speaks the TV's ROAP API over HTTP on port 8080 (the system
// property "netcast.port" names another, for a TV on this machine): connecting asks the TV to show its pairing key
// (AuthKeyReq) and reports PIN pairing; sendPairingKey sends the key (AuthReq) and the TV answers with a session, or
// refuses it (401, reported as TYPE_UNAUTHORIZED). Keys (HandleKeyInput with NetcastVirtualKeycodes), pointer moves and
// clicks (HandleTouchMove, HandleTouchClick) and the input picker (the External input key) are commands; text is a
// TextEdited event; the channel list is the TV's app list (applist_get) and opening one runs it (AppExecute).
package com.connectsdk.service;

import app.device.DeviceInfo;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.etc.helper.HttpConnection;
import com.connectsdk.service.capability.ChannelControl;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyValueControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.netcast.NetcastVirtualKeycodes;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BriverenTVService extends DeviceService implements KeyValueControl, MouseControl, TextInputControl, ChannelControl, ExternalInputControl {
    public static final String ID = "Netcast TV";

    /** ROAP requests go out one at a time, in the order they were made (key presses keep their order). */
    private static final ExecutorService REQUESTS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "netcast-roap");
        t.setDaemon(true);
        return t;
    });

    /** The session the TV gave for the pairing key; every command carries it. */
    private volatile String session;
    private volatile ResponseListener<Object> channelListener;
    private volatile List<ChannelInfo> channels;

    public BriverenTVService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    /** Media renderers whose maker is LG and whose model names no webOS (a webOS TV has its own service). */
    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "urn:schemas-upnp-org:device:MediaRenderer:1", description ->
                upper(description.getManufacturer()).contains("LG") && !(upper(description.getModelName()) + " "
                        + upper(description.getModelNumber()) + " " + upper(description.getModelDescription())).contains("WEBOS"));
    }

    private static String upper(String s) {
        return s == null ? "" : s.toUpperCase(Locale.ROOT);
    }

    @Override
    public String getServiceName() {
        return ID;
    }

    @Override
    public boolean isConnectable() {
        return true;
    }

    /** Asks the TV to show its pairing key; the user types it in and it comes back through sendPairingKey. */
    @Override
    public void connect() {
        request("auth", "<auth><type>AuthKeyReq</type></auth>", new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object reply) {
                pairingType = PairingType.PIN_CODE;
                if (listener != null) listener.onPairingRequired(BriverenTVService.this, pairingType, null);
            }

            @Override
            public void onError(ServiceCommandError error) {
                if (listener != null) listener.onConnectionFailure(BriverenTVService.this, error);
            }
        });
    }

    @Override
    public void sendPairingKey(String pairingKey) {
        request("auth", "<auth><type>AuthReq</type><value>" + xml(pairingKey) + "</value></auth>", new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object reply) {
                session = tag((String) reply, "session");
                reportConnected(true);
            }

            @Override
            public void onError(ServiceCommandError error) {
                if (listener != null) listener.onPairingFailed(BriverenTVService.this, error);
            }
        });
    }

    @Override
    public void disconnect() {
        connected = false;
        session = null;
        final DeviceServiceListener l = listener;
        if (l != null) Util.runOnUI(() -> l.onDisconnect(this, null));
    }

    /** Presses the key whose NetCast code the name holds (the app's key maps give codes as decimal strings). */
    @Override
    public void sendKeyValue(String keyName, ResponseListener<Object> listener) {
        command("HandleKeyInput", "<value>" + xml(keyName) + "</value>", listener);
    }

    @Override
    public void move(double dx, double dy) {
        command("HandleTouchMove", "<x>" + Math.round(dx) + "</x><y>" + Math.round(dy) + "</y>", null);
    }

    @Override
    public void click() {
        command("HandleTouchClick", "", null);
    }

    @Override
    public void connectMouse() {
    }

    @Override
    public void disconnectMouse() {
    }

    @Override
    public void scroll(double dx, double dy) {
    }

    /** Sets the text of the TV's focused field. */
    @Override
    public void sendText(String input) {
        request("event", "<event><session>" + xml(session) + "</session><name>TextEdited</name><state>Editing</state><value>"
                + xml(input) + "</value></event>", null);
    }

    @Override
    public void sendEnter() {
    }

    @Override
    public void sendDelete() {
    }

    @Override
    public void setChannelListener(ResponseListener<Object> listener) {
        channelListener = listener;
    }

    /** Reads the TV's apps into the channel list, each with the address of its icon. */
    @Override
    public void requestChannel() {
        final ResponseListener<Object> l = channelListener;
        request("data?target=applist_get&type=1&index=0&number=0", null, new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object reply) {
                List<ChannelInfo> list = new ArrayList<>();
                Matcher m = Pattern.compile("<data>(.*?)</data>", Pattern.DOTALL).matcher((String) reply);
                while (m.find()) {
                    String auid = tag(m.group(1), "auid"), name = tag(m.group(1), "name");
                    list.add(new DeviceInfo(serviceDescription.getUUID(), auid, name,
                            base() + "data?target=appicon_get&auid=" + query(auid) + "&appname=" + query(name)));
                }
                channels = list;
                Util.postSuccess(l, list);
            }

            @Override
            public void onError(ServiceCommandError error) {
                Util.postError(l, error);
            }
        });
    }

    @Override
    public List<ChannelInfo> getChannel() {
        return channels;
    }

    /** Runs the app of the channel list's entry. */
    @Override
    public void openChannel(ChannelInfo channelInfo, ResponseListener<Object> listener) {
        command("AppExecute", "<auid>" + xml(channelInfo.getId()) + "</auid><appname>" + xml(channelInfo.getName())
                + "</appname><contentId></contentId>", listener);
    }

    /** NetCast lists its inputs on the remote's External input key. */
    @Override
    public void launchInputPicker(Launcher.AppLaunchListener listener) {
        sendKeyValue(String.valueOf(NetcastVirtualKeycodes.EXTERNAL_INPUT.getCode()), null);
    }

    @Override
    public void getExternalInputList(ExternalInputListListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void setExternalInput(ExternalInputInfo input, ResponseListener<Object> listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public List<ExternalInputInfo> getAllExternalInputList() {
        return new ArrayList<>();
    }

    private String base() {
        return "http://" + serviceDescription.getIpAddress() + ":" + Integer.getInteger("netcast.port", 8080) + "/roap/api/";
    }

    private void command(String type, String fields, ResponseListener<Object> listener) {
        request("command", "<command><session>" + xml(session) + "</session><type>" + type + "</type>" + fields + "</command>", listener);
    }

    /**
     * One ROAP request on the request thread: a POST of the XML body, or a GET without one. The listener gets the reply
     * text, or an error with the HTTP status (a 401 as TYPE_UNAUTHORIZED).
     */
    private void request(String path, String body, ResponseListener<Object> listener) {
        REQUESTS.execute(() -> {
            try {
                HttpConnection c = HttpConnection.newInstance(URI.create(base() + path));
                c.setHeader("Content-Type", "application/atom+xml");
                if (body != null) {
                    c.setMethod(HttpConnection.Method.POST);
                    c.setPayload("<?xml version=\"1.0\" encoding=\"utf-8\"?>" + body);
                }
                c.execute();
                int code = c.getResponseCode();
                if (code / 100 == 2) Util.postSuccess(listener, c.getResponseString());
                else Util.postError(listener, new ServiceCommandError(code, code == 401 ? "TYPE_UNAUTHORIZED" : c.getErrorString()));
            } catch (IOException e) {
                Util.postError(listener, error(e.getMessage()));
            }
        });
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml == null ? "" : xml);
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") : null;
    }

    private static String xml(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String query(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }
}
