// Stand-in for the Connect SDK's RokuService (Roku devices, External Control Protocol): found by SSDP like the real one.
// Everything goes over ECP on the device's port 8060, which needs no pairing: connecting reads the device's info
// (GET /query/device-info); keys and text are key presses (POST /keypress/{key}, a character as Lit_{c}); openChannel
// launches a channel (POST /launch/{id}), requestChannel lists the installed ones (GET /query/apps); refreshState reads
// the media player's state (GET /query/media-player).
package com.connectsdk.service;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.capability.ChannelControl;
import com.connectsdk.service.capability.KeyValueControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RokuService extends DeviceService implements ChannelControl, KeyValueControl, TextInputControl {
    public static final String ID = "Roku";

    /** Run when the device reports that its media stopped (set by the Roku receiver's controller). */
    public static Runnable ecpStopRunnable;

    public RokuService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "roku:ecp");
    }

    @Override
    public String getServiceName() {
        return ID;
    }

    @Override
    public boolean isConnectable() {
        return true;
    }

    /** Connected once the device answers its info query; a device that does not answer fails the connection. */
    @Override
    public void connect() {
        Util.runInBackground(() -> {
            try {
                ecp("GET", "/query/device-info");
                reportConnected(true);
            } catch (IOException e) {
                final DeviceServiceListener l = listener;
                if (l != null) Util.runOnUI(() -> l.onConnectionFailure(this, error("device-info failed: " + e.getMessage())));
            }
        });
    }

    @Override
    public void disconnect() {
        connected = false;
        final DeviceServiceListener l = listener;
        if (l != null) Util.runOnUI(() -> l.onDisconnect(this, null));
    }

    /** Key presses go out one at a time, in the order they were made. */
    private static final java.util.concurrent.ExecutorService PRESSES = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "roku-ecp-keys");
        t.setDaemon(true);
        return t;
    });

    /** Presses one key (Home, Up, Select, Lit_a…); the listener gets the outcome. */
    @Override
    public void sendKeyValue(String keyName, ResponseListener<Object> listener) {
        PRESSES.execute(() -> {
            try {
                ecp("POST", "/keypress/" + URLEncoder.encode(keyName, "UTF-8"));
                Util.postSuccess(listener, null);
            } catch (IOException e) {
                Util.postError(listener, error("keypress failed: " + e.getMessage()));
            }
        });
    }

    /** Types the text one character at a time, in order, as Lit_ key presses. */
    @Override
    public void sendText(String input) {
        PRESSES.execute(() -> {
            try {
                for (int i = 0; i < input.length(); ) {
                    int cp = input.codePointAt(i);
                    ecp("POST", "/keypress/Lit_" + URLEncoder.encode(new String(Character.toChars(cp)), "UTF-8"));
                    i += Character.charCount(cp);
                }
            } catch (IOException ignored) {
            }
        });
    }

    @Override
    public void sendEnter() {
        sendKeyValue("Enter", null);
    }

    @Override
    public void sendDelete() {
        sendKeyValue("Backspace", null);
    }

    private volatile ResponseListener<Object> channelListener;
    private volatile List<ChannelInfo> channels;

    /** The device's ECP address: its description's port, else Roku's 8060. */
    private String ecpBase() {
        int port = serviceDescription.getPort() > 0 ? serviceDescription.getPort() : 8060;
        return "http://" + serviceDescription.getIpAddress() + ":" + port;
    }

    /** One ECP request; returns the body, or throws with the HTTP status when it is not 2xx. */
    private String ecp(String method, String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(ecpBase() + path).openConnection();
        c.setConnectTimeout(3000);
        c.setReadTimeout(5000);
        c.setRequestMethod(method);
        if ("POST".equals(method)) {
            c.setDoOutput(true);
            c.getOutputStream().close();
        }
        int code = c.getResponseCode();
        if (code / 100 != 2) throw new IOException(String.valueOf(code));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        } finally {
            c.disconnect();
        }
    }

    @Override
    public void openChannel(ChannelInfo channelInfo, ResponseListener<Object> listener) {
        Util.runInBackground(() -> {
            try {
                ecp("POST", "/launch/" + URLEncoder.encode(channelInfo.getId(), "UTF-8"));
                Util.postSuccess(listener, null);
            } catch (IOException e) {
                Util.postError(listener, error("launch failed: " + e.getMessage()));
            }
        });
    }

    @Override
    public void setChannelListener(ResponseListener<Object> listener) {
        channelListener = listener;
    }

    @Override
    public void requestChannel() {
        final ResponseListener<Object> l = channelListener;
        Util.runInBackground(() -> {
            try {
                List<ChannelInfo> list = new ArrayList<>();
                Matcher m = Pattern.compile("<app id=\"([^\"]*)\"[^>]*>([^<]*)</app>").matcher(ecp("GET", "/query/apps"));
                while (m.find()) list.add(new ChannelInfo(serviceDescription.getUUID(), m.group(1), m.group(2), null));
                channels = list;
                Util.postSuccess(l, list);
            } catch (IOException e) {
                Util.postError(l, error("query failed: " + e.getMessage()));
            }
        });
    }

    @Override
    public List<ChannelInfo> getChannel() {
        return channels;
    }

    /** The media player's state that ECP last reported ("play", "pause", "stop", "close"…). */
    public volatile String lastState;
    /** Set once the receiver channel has pushed a play state. */
    public volatile boolean stateReceived;

    /** Reads the media player's state over ECP (GET /query/media-player) into lastState. */
    public void refreshState() {
        try {
            Matcher m = Pattern.compile("<player[^>]*\\sstate=\"([^\"]*)\"").matcher(ecp("GET", "/query/media-player"));
            if (m.find()) lastState = m.group(1);
        } catch (IOException ignored) {
        }
    }

    /** Runs ecpStopRunnable when the last state says that the media stopped or was closed. */
    public void notifyStateChanged() {
        Runnable stop = ecpStopRunnable;
        if (stop != null && ("stop".equals(lastState) || "close".equals(lastState))) Util.runOnUI(stop);
    }

    /** The connection to the receiver channel's play-state port (9525) and the thread reading it. */
    public static final class ReceiverState {
        public final RokuService service;
        public java.net.Socket socket;
        public Thread thread;

        public ReceiverState(RokuService service) {
            this.service = service;
        }
    }

    /** One play state read from a socket, with the time it was read. */
    public static final class StateEntry {
        public Object socket;
        public long timestamp;
        public String state;
    }

    /** The socket whose states are current. */
    public static final class Connection {
        public volatile Object activeSocket;
    }
}
