// Stand-in for the Connect SDK's DLNAService (UPnP media renderers): found by SSDP like the real one; a
// renderer needs no connection, so the device is ready at once. It casts through the renderer's AVTransport
// (SetAVTransportURI with DIDL-Lite metadata, then Play; pause, stop, seek, position, duration and the
// transport state, which a play-state subscription polls each second) and sets volume and mute through its
// RenderingControl, at the control URLs that its description (LOCATION) lists. A device whose description
// lists no AVTransport (or RenderingControl) gets no media (or volume) capability from it, and a TV's own
// service outranks it for these.
package com.connectsdk.service;

import android.content.Context;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.etc.helper.HttpConnection;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;
import com.connectsdk.service.upnp.DLNAHttpServer;

import java.io.IOException;
import java.net.URI;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DLNAService extends DeviceService implements MediaPlayer, MediaControl, VolumeControl {
    public static final String ID = "DLNA";
    static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:";
    static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:";

    public DLNAService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    public DLNAService(ServiceDescription serviceDescription, ServiceConfig serviceConfig, Context context, DLNAHttpServer httpServer) {
        super(serviceDescription, serviceConfig);
    }

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "urn:schemas-upnp-org:device:MediaRenderer:1");
    }

    @Override
    public String getServiceName() {
        return ID;
    }

    @Override
    public <T extends CapabilityMethods> T getAPI(Class<T> clazz) {
        String kind = kindOf(clazz);
        return kind == null || service(kind) != null ? super.getAPI(clazz) : null;
    }

    @Override
    public CapabilityMethods.CapabilityPriorityLevel getPriorityLevel(Class<? extends CapabilityMethods> clazz) {
        return kindOf(clazz) != null ? CapabilityMethods.CapabilityPriorityLevel.LOW : super.getPriorityLevel(clazz);
    }

    private static String kindOf(Class<?> clazz) {
        if (clazz == MediaPlayer.class || clazz == MediaControl.class) return AV_TRANSPORT;
        return clazz == VolumeControl.class ? RENDERING_CONTROL : null;
    }

    // ---- the description's service list

    /** The type and absolute control URL of the listed service of this kind (any version), or null. */
    String[] service(String kind) {
        String xml = serviceDescription == null ? null : serviceDescription.getLocationXML();
        if (xml == null) return null;
        String base = value(xml, "URLBase");
        if (base == null) base = serviceDescription.getApplicationURL();
        Matcher m = Pattern.compile("<service>(.*?)</service>", Pattern.DOTALL).matcher(xml);
        while (m.find()) {
            String type = value(m.group(1), "serviceType");
            String url = value(m.group(1), "controlURL");
            if (type != null && type.startsWith(kind) && url != null) {
                return new String[] {type, base == null ? url : URI.create(base).resolve(url).toString()};
            }
        }
        return null;
    }

    /** The text of the first element of this name (any namespace prefix), unescaped, or null. */
    static String value(String xml, String name) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>([^<]*)</").matcher(xml == null ? "" : xml);
        if (!m.find()) return null;
        return m.group(1).trim().replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- SOAP

    private interface Reader<T> {
        T read(String response);
    }

    /** Sends one action (instance 0) to the renderer's service of this kind; the listener gets what reader makes of the answer. */
    private <T> void soap(String kind, String action, String args, ResponseListener<T> listener, Reader<T> reader) {
        String[] service = service(kind);
        if (service == null) {
            Util.postError(listener, ServiceCommandError.notSupported());
            return;
        }
        Util.runInBackground(() -> {
            try {
                Util.postSuccess(listener, reader.read(call(service, action, args)));
            } catch (ServiceCommandError e) {
                Util.postError(listener, e);
            } catch (Exception e) {
                Util.postError(listener, error(e.getMessage()));
            }
        });
    }

    private static String call(String[] service, String action, String args) throws IOException {
        HttpConnection c = HttpConnection.newInstance(URI.create(service[1]));
        c.setMethod(HttpConnection.Method.POST);
        c.setHeader("Content-Type", "text/xml; charset=\"utf-8\"");
        c.setHeader("SOAPACTION", "\"" + service[0] + "#" + action + "\"");
        c.setPayload("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action + " xmlns:u=\"" + service[0]
                + "\"><InstanceID>0</InstanceID>" + args + "</u:" + action + "></s:Body></s:Envelope>");
        c.execute();
        if (c.getResponseCode() >= 300) throw new ServiceCommandError(c.getResponseCode(), c.getErrorString());
        return c.getResponseString();
    }

    private static String arg(String name, Object value) {
        return "<" + name + ">" + escape(String.valueOf(value)) + "</" + name + ">";
    }

    private static Object none(String response) {
        return response;
    }

    // ---- MediaPlayer

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        playMedia(mediaInfo, false, listener);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        String mime = mediaInfo.getMimeType() == null ? "video/mp4" : mediaInfo.getMimeType();
        String kind = mime.startsWith("image") ? "imageItem" : mime.startsWith("audio") ? "audioItem" : "videoItem";
        String metadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"0\" parentID=\"-1\" restricted=\"1\"><dc:title>"
                + escape(mediaInfo.getTitle()) + "</dc:title><upnp:class>object.item." + kind + "</upnp:class><res protocolInfo=\"http-get:*:"
                + mime + ":*\">" + escape(mediaInfo.getUrl()) + "</res></item></DIDL-Lite>";
        soap(AV_TRANSPORT, "SetAVTransportURI", arg("CurrentURI", mediaInfo.getUrl()) + arg("CurrentURIMetaData", metadata),
                new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        soap(AV_TRANSPORT, "Play", arg("Speed", 1), listener, response -> {
                            LaunchSession session = new LaunchSession();
                            session.setSessionType(LaunchSession.LaunchSessionType.Media);
                            session.setService(DLNAService.this);
                            return new MediaLaunchObject(session, DLNAService.this);
                        });
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                        Util.postError(listener, error);
                    }
                }, DLNAService::none);
    }

    @Override
    public void closeMedia(LaunchSession launchSession, ResponseListener<Object> listener) {
        stop(listener);
    }

    // ---- MediaControl

    @Override
    public void play(ResponseListener<Object> listener) {
        soap(AV_TRANSPORT, "Play", arg("Speed", 1), listener, DLNAService::none);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        soap(AV_TRANSPORT, "Pause", "", listener, DLNAService::none);
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        soap(AV_TRANSPORT, "Stop", "", listener, DLNAService::none);
    }

    /** A renderer has no steps of its own; the app steps by seeking. */
    @Override
    public void rewind(ResponseListener<Object> listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void fastForward(ResponseListener<Object> listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        long s = Math.max(0, position / 1000);
        String target = String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        soap(AV_TRANSPORT, "Seek", arg("Unit", "REL_TIME") + arg("Target", target), listener, DLNAService::none);
    }

    @Override
    public void getPosition(PositionListener listener) {
        soap(AV_TRANSPORT, "GetPositionInfo", "", listener, r -> millis(value(r, "RelTime")));
    }

    @Override
    public void getDuration(DurationListener listener) {
        soap(AV_TRANSPORT, "GetPositionInfo", "", listener, r -> millis(value(r, "TrackDuration")));
    }

    /** "H:MM:SS[.F]" in ms; 0 for what is no time ("NOT_IMPLEMENTED"). */
    static long millis(String time) {
        try {
            double ms = 0;
            for (String part : time.split(":")) ms = ms * 60 + Double.parseDouble(part);
            return (long) (ms * 1000);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public void getPlayState(PlayStateListener listener) {
        soap(AV_TRANSPORT, "GetTransportInfo", "", listener, DLNAService::playState);
    }

    /** Reports the transport state at once and then each change, read every second until unsubscribed or an error. */
    @Override
    public ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener) {
        final boolean[] subscribed = {true};
        final String[] service = service(AV_TRANSPORT);
        Util.runInBackground(() -> {
            PlayStateStatus last = null;
            while (subscribed[0]) {
                try {
                    if (service == null) throw ServiceCommandError.notSupported();
                    PlayStateStatus state = playState(call(service, "GetTransportInfo", ""));
                    if (state != last && subscribed[0]) Util.postSuccess(listener, state);
                    last = state;
                    Thread.sleep(1000);
                } catch (ServiceCommandError e) {
                    Util.postError(listener, e);
                    return;
                } catch (Exception e) {
                    Util.postError(listener, error(e.getMessage()));
                    return;
                }
            }
        });
        return () -> subscribed[0] = false;
    }

    /** A stopped transport has ended its media (at its end, or because the renderer could not play it). */
    static PlayStateStatus playState(String response) {
        String state = value(response, "CurrentTransportState");
        switch (state == null ? "" : state) {
            case "PLAYING": return PlayStateStatus.Playing;
            case "PAUSED_PLAYBACK": case "PAUSED_RECORDING": return PlayStateStatus.Paused;
            case "TRANSITIONING": return PlayStateStatus.Buffering;
            case "STOPPED": return PlayStateStatus.Finished;
            case "NO_MEDIA_PRESENT": return PlayStateStatus.Idle;
            default: return PlayStateStatus.Unknown;
        }
    }

    // ---- VolumeControl: the renderer's master volume (0-100) as 0-1

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        stepVolume(1, listener);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        stepVolume(-1, listener);
    }

    private void stepVolume(int step, ResponseListener<Object> listener) {
        getVolume(new VolumeListener() {
            @Override
            public void onSuccess(Float volume) {
                setVolume(Math.max(0, Math.min(100, Math.round(volume * 100) + step)) / 100f, listener);
            }

            @Override
            public void onError(ServiceCommandError error) {
                Util.postError(listener, error);
            }
        });
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        soap(RENDERING_CONTROL, "SetVolume", arg("Channel", "Master") + arg("DesiredVolume", Math.round(volume * 100)),
                listener, DLNAService::none);
    }

    @Override
    public void getVolume(VolumeListener listener) {
        soap(RENDERING_CONTROL, "GetVolume", arg("Channel", "Master"), listener,
                r -> Integer.parseInt(value(r, "CurrentVolume")) / 100f);
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        soap(RENDERING_CONTROL, "SetMute", arg("Channel", "Master") + arg("DesiredMute", isMute ? 1 : 0), listener, DLNAService::none);
    }

    @Override
    public void getMute(MuteListener listener) {
        soap(RENDERING_CONTROL, "GetMute", arg("Channel", "Master"), listener,
                r -> "1".equals(value(r, "CurrentMute")) || "true".equalsIgnoreCase(value(r, "CurrentMute")));
    }
}
