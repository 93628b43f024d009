/*
 * Controls older Sony TVs on top of DLNAService. Most calls are JSON-RPC requests posted to an
 * HTTP URL built from the device IP address and a /sony/<service> path; remote keys use a SOAP
 * call on the IRCC path instead. Construction sets PIN pairing, derives the client id and asks the
 * guide service which API versions the TV supports, and lookupMethodVersion later reads
 * serviceVersions to fill each request's version field, falling back to 1.0. connect loads the
 * key-code table, resets session state and sends actRegister; sendPairingKey repeats that
 * registration with the PIN as Basic credentials. Most requests take the next value of the shared
 * requestId counter and go out as ExtendFromServiceCommand, which sendCommand runs on a background
 * thread, with replies going to the listener given to each command.
 */
package com.connectsdk.service;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.ChannelControl;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyValueControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ExtendFromServiceCommand;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;
import com.connectsdk.service.upnp.DLNAHttpServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.control.CommandCache;
import app.ui4.Logger2;
import com.connectsdk.core.ChannelInfo;

public class SonyLegacyService extends DLNAService implements ChannelControl, KeyValueControl, TextInputControl, ExternalInputControl {

    /**
     * Both constructors end with initSettings, so creating the service already sends the
     * getSupportedApiInfo request to the device.
     */
    public SonyLegacyService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
        initSettings();
    }

    public SonyLegacyService(ServiceDescription serviceDescription, ServiceConfig serviceConfig, Context context, DLNAHttpServer httpServer) {
        super(serviceDescription, serviceConfig, context, httpServer);
        initSettings();
    }

    public static final String ID = "Sony Legacy";


    /**
     * Besides the service type, the lambda requires a non-null manufacturer containing SONY in any
     * letter case, so "Sony Corporation" passes while a device reporting no manufacturer is
     * rejected.
     */
    public static DiscoveryFilter discoveryFilter() {
        // The filter matches devices that announce the MediaRenderer:1 device type under the id
        // "Sony Legacy".
        // ProtocolSerializer case 2 (minifier-merged filter): Sony media renderers only
        return new DiscoveryFilter(ID, "urn:schemas-upnp-org:device:MediaRenderer:1", description -> description.getServiceFilter().equals("urn:schemas-upnp-org:device:MediaRenderer:1") && description.getManufacturer() != null && description.getManufacturer().toUpperCase(Locale.ROOT).contains("SONY"));
    }

    public String sessionToken = "";
    /**
     * Counter for JSON-RPC ids; each request method increments it before building its body, and
     * connect resets it to 3.
     */
    public int requestId = 0;
    /**
     * Rebuilt by connect and placed twice inside the registration parameters from
     * buildRegisterParams.
     */
    public String nickname = "";
    public String extraInfo = "";
    /**
     * Receives the cached channel list when requestChannel finds it non-empty.
     */
    public ResponseListener<Object> channelListener;
    /**
     * Returned as is by getChannel, so callers hold the same list object that is later filled or
     * changed.
     */
    public final ArrayList channelList = new ArrayList();
    public final HashMap<String, JSONObject> commandCache = new HashMap<>();
    /**
     * Maps a service name to a map from method name to version text; read by lookupMethodVersion.
     */
    public final HashMap<String, HashMap<String, String>> serviceVersions = new HashMap<>();
    /**
     * Key name to IRCC code string; filled by connect and read by sendKeyValue.
     */
    public final HashMap<String, String> irccCodes = new HashMap<>();
    /**
     * Static, so it is shared by every instance and each construction overwrites it.
     */
    public static String clientId = "";
    /**
     * Cached external inputs; requestExternalInputList replaces the contents only when a reply
     * yields at least one input.
     */
    public final ArrayList externalInputList = new ArrayList();

    /**
     * Runs from both constructors: sets PIN pairing, derives the client id, then posts
     * guide.getSupportedApiInfo for six services.
     */
    public final void initSettings() {
        pairingType = DeviceService.PairingType.PIN_CODE;
        clientId = Util.uniqueID();
        Object entry = CommandCache.INSTANCE.get("PARAMS_APPLICATION_CONTEXT_TO_SUBMODULE");
        if (entry instanceof Application) {
            // the client id combines the device id with the app package, Base64 encoded
            Application application = (Application) entry;
            String packageName = application.getPackageName();
            // Base64.DEFAULT inserts line breaks and a trailing newline, so stripping CR and LF
            // keeps the id on one line for the JSON text built in buildRegisterParams.
            clientId =
                    Base64.encodeToString(
                            (clientId + packageName).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)
                            .replace("\r", "")
                            .replace("\n", "");
        }

        // The version reply goes to this listener; while serviceVersions holds no entries, every
        // request carries version 1.0.
        ServiceVersionListener versionListener = new ServiceVersionListener(this);
        JSONArray services = new JSONArray();
        services.put("system");
        services.put("IRCC");
        services.put("accessControl");
        services.put("audio");
        services.put("avContent");
        services.put("appControl");
        // Concatenating the JSONArray uses its toString, giving
        // [{"services":["system","IRCC","accessControl","audio","avContent","appControl"]}].
        String jsonParams = "[{\"services\":" + services + "}]";
        JSONArray jArr = parseJsonArray(jsonParams);
        String service = "guide";
        String method = "getSupportedApiInfo";
        // This request uses a fixed id of 1 rather than the shared requestId counter.
        int id = 1;
        String url = buildServiceUrl(service);
        // serviceVersions is still empty at this point, so lookupMethodVersion puts version 1.0
        // into this request.
        String request = buildJsonRpcRequest(service, method, id, jArr);
        ServiceCommand versionCommand = new ExtendFromServiceCommand<>(this, url, request, versionListener);
        versionCommand.setHttpMethod("POST");
        versionCommand.send();
    }

    @Override
    public final void connect() {
        // Without the connectable flag only the DLNA connect runs; no key table is loaded and no
        // registration is sent.
        if (!this.connectable) {
            super.connect();
            return;
        }

        HashMap<String, String> codesMap = this.irccCodes;
        // The table is loaded only while the map is empty, so repeated connects keep the existing
        // entries.
        if (codesMap.isEmpty()) {
            try {
                // Each entry pairs a key name accepted by sendKeyValue with the code string placed
                // in the IRCC envelope; some names share one code, such as Num12 and Enter, or
                // PowerOff and Sleep.
                JSONArray jsonArray = new JSONArray("[{\"name\":\"Num1\",\"value\":\"AAAAAQAAAAEAAAAAAw==\"},{\"name\":\"Num2\",\"value\":\"AAAAAQAAAAEAAAABAw==\"},{\"name\":\"Num3\",\"value\":\"AAAAAQAAAAEAAAACAw==\"},{\"name\":\"Num4\",\"value\":\"AAAAAQAAAAEAAAADAw==\"},{\"name\":\"Num5\",\"value\":\"AAAAAQAAAAEAAAAEAw==\"},{\"name\":\"Num6\",\"value\":\"AAAAAQAAAAEAAAAFAw==\"},{\"name\":\"Num7\",\"value\":\"AAAAAQAAAAEAAAAGAw==\"},{\"name\":\"Num8\",\"value\":\"AAAAAQAAAAEAAAAHAw==\"},{\"name\":\"Num9\",\"value\":\"AAAAAQAAAAEAAAAIAw==\"},{\"name\":\"Num0\",\"value\":\"AAAAAQAAAAEAAAAJAw==\"},{\"name\":\"Num11\",\"value\":\"AAAAAQAAAAEAAAAKAw==\"},{\"name\":\"Num12\",\"value\":\"AAAAAQAAAAEAAAALAw==\"},{\"name\":\"Enter\",\"value\":\"AAAAAQAAAAEAAAALAw==\"},{\"name\":\"GGuide\",\"value\":\"AAAAAQAAAAEAAAAOAw==\"},{\"name\":\"ChannelUp\",\"value\":\"AAAAAQAAAAEAAAAQAw==\"},{\"name\":\"ChannelDown\",\"value\":\"AAAAAQAAAAEAAAARAw==\"},{\"name\":\"VolumeUp\",\"value\":\"AAAAAQAAAAEAAAASAw==\"},{\"name\":\"VolumeDown\",\"value\":\"AAAAAQAAAAEAAAATAw==\"},{\"name\":\"Mute\",\"value\":\"AAAAAQAAAAEAAAAUAw==\"},{\"name\":\"TvPower\",\"value\":\"AAAAAQAAAAEAAAAVAw==\"},{\"name\":\"Audio\",\"value\":\"AAAAAQAAAAEAAAAXAw==\"},{\"name\":\"MediaAudioTrack\",\"value\":\"AAAAAQAAAAEAAAAXAw==\"},{\"name\":\"Tv\",\"value\":\"AAAAAQAAAAEAAAAkAw==\"},{\"name\":\"Input\",\"value\":\"AAAAAQAAAAEAAAAlAw==\"},{\"name\":\"TvInput\",\"value\":\"AAAAAQAAAAEAAAAlAw==\"},{\"name\":\"TvAntennaCable\",\"value\":\"AAAAAQAAAAEAAAAqAw==\"},{\"name\":\"WakeUp\",\"value\":\"AAAAAQAAAAEAAAAuAw==\"},{\"name\":\"PowerOff\",\"value\":\"AAAAAQAAAAEAAAAvAw==\"},{\"name\":\"Sleep\",\"value\":\"AAAAAQAAAAEAAAAvAw==\"},{\"name\":\"Right\",\"value\":\"AAAAAQAAAAEAAAAzAw==\"},{\"name\":\"Left\",\"value\":\"AAAAAQAAAAEAAAA0Aw==\"},{\"name\":\"SleepTimer\",\"value\":\"AAAAAQAAAAEAAAA2Aw==\"},{\"name\":\"Analog2\",\"value\":\"AAAAAQAAAAEAAAA4Aw==\"},{\"name\":\"TvAnalog\",\"value\":\"AAAAAQAAAAEAAAA4Aw==\"},{\"name\":\"Display\",\"value\":\"AAAAAQAAAAEAAAA6Aw==\"},{\"name\":\"Jump\",\"value\":\"AAAAAQAAAAEAAAA7Aw==\"},{\"name\":\"PicOff\",\"value\":\"AAAAAQAAAAEAAAA+Aw==\"},{\"name\":\"PictureOff\",\"value\":\"AAAAAQAAAAEAAAA+Aw==\"},{\"name\":\"Teletext\",\"value\":\"AAAAAQAAAAEAAAA\\/Aw==\"},{\"name\":\"Video1\",\"value\":\"AAAAAQAAAAEAAABAAw==\"},{\"name\":\"Video2\",\"value\":\"AAAAAQAAAAEAAABBAw==\"},{\"name\":\"AnalogRgb1\",\"value\":\"AAAAAQAAAAEAAABDAw==\"},{\"name\":\"Home\",\"value\":\"AAAAAQAAAAEAAABgAw==\"},{\"name\":\"Exit\",\"value\":\"AAAAAQAAAAEAAABjAw==\"},{\"name\":\"PictureMode\",\"value\":\"AAAAAQAAAAEAAABkAw==\"},{\"name\":\"Confirm\",\"value\":\"AAAAAQAAAAEAAABlAw==\"},{\"name\":\"Up\",\"value\":\"AAAAAQAAAAEAAAB0Aw==\"},{\"name\":\"Down\",\"value\":\"AAAAAQAAAAEAAAB1Aw==\"},{\"name\":\"ClosedCaption\",\"value\":\"AAAAAgAAAKQAAAAQAw==\"},{\"name\":\"Component1\",\"value\":\"AAAAAgAAAKQAAAA2Aw==\"},{\"name\":\"Component2\",\"value\":\"AAAAAgAAAKQAAAA3Aw==\"},{\"name\":\"Wide\",\"value\":\"AAAAAgAAAKQAAAA9Aw==\"},{\"name\":\"EPG\",\"value\":\"AAAAAgAAAKQAAABbAw==\"},{\"name\":\"PAP\",\"value\":\"AAAAAgAAAKQAAAB3Aw==\"},{\"name\":\"TenKey\",\"value\":\"AAAAAgAAAJcAAAAMAw==\"},{\"name\":\"BSCS\",\"value\":\"AAAAAgAAAJcAAAAQAw==\"},{\"name\":\"Ddata\",\"value\":\"AAAAAgAAAJcAAAAVAw==\"},{\"name\":\"Stop\",\"value\":\"AAAAAgAAAJcAAAAYAw==\"},{\"name\":\"Pause\",\"value\":\"AAAAAgAAAJcAAAAZAw==\"},{\"name\":\"Play\",\"value\":\"AAAAAgAAAJcAAAAaAw==\"},{\"name\":\"Rewind\",\"value\":\"AAAAAgAAAJcAAAAbAw==\"},{\"name\":\"Forward\",\"value\":\"AAAAAgAAAJcAAAAcAw==\"},{\"name\":\"DOT\",\"value\":\"AAAAAgAAAJcAAAAdAw==\"},{\"name\":\"Rec\",\"value\":\"AAAAAgAAAJcAAAAgAw==\"},{\"name\":\"Return\",\"value\":\"AAAAAgAAAJcAAAAjAw==\"},{\"name\":\"Blue\",\"value\":\"AAAAAgAAAJcAAAAkAw==\"},{\"name\":\"Red\",\"value\":\"AAAAAgAAAJcAAAAlAw==\"},{\"name\":\"Green\",\"value\":\"AAAAAgAAAJcAAAAmAw==\"},{\"name\":\"Yellow\",\"value\":\"AAAAAgAAAJcAAAAnAw==\"},{\"name\":\"SubTitle\",\"value\":\"AAAAAgAAAJcAAAAoAw==\"},{\"name\":\"CS\",\"value\":\"AAAAAgAAAJcAAAArAw==\"},{\"name\":\"BS\",\"value\":\"AAAAAgAAAJcAAAAsAw==\"},{\"name\":\"Digital\",\"value\":\"AAAAAgAAAJcAAAAyAw==\"},{\"name\":\"Options\",\"value\":\"AAAAAgAAAJcAAAA2Aw==\"},{\"name\":\"Media\",\"value\":\"AAAAAgAAAJcAAAA4Aw==\"},{\"name\":\"Prev\",\"value\":\"AAAAAgAAAJcAAAA8Aw==\"},{\"name\":\"Next\",\"value\":\"AAAAAgAAAJcAAAA9Aw==\"},{\"name\":\"DpadCenter\",\"value\":\"AAAAAgAAAJcAAABKAw==\"},{\"name\":\"CursorUp\",\"value\":\"AAAAAgAAAJcAAABPAw==\"},{\"name\":\"CursorDown\",\"value\":\"AAAAAgAAAJcAAABQAw==\"},{\"name\":\"CursorLeft\",\"value\":\"AAAAAgAAAJcAAABNAw==\"},{\"name\":\"CursorRight\",\"value\":\"AAAAAgAAAJcAAABOAw==\"},{\"name\":\"ShopRemoteControlForcedDynamic\",\"value\":\"AAAAAgAAAJcAAABqAw==\"},{\"name\":\"FlashPlus\",\"value\":\"AAAAAgAAAJcAAAB4Aw==\"},{\"name\":\"FlashMinus\",\"value\":\"AAAAAgAAAJcAAAB5Aw==\"},{\"name\":\"DemoMode\",\"value\":\"AAAAAgAAAJcAAAB8Aw==\"},{\"name\":\"Analog\",\"value\":\"AAAAAgAAAHcAAAANAw==\"},{\"name\":\"Mode3D\",\"value\":\"AAAAAgAAAHcAAABNAw==\"},{\"name\":\"DigitalToggle\",\"value\":\"AAAAAgAAAHcAAABSAw==\"},{\"name\":\"DemoSurround\",\"value\":\"AAAAAgAAAHcAAAB7Aw==\"},{\"name\":\"*AD\",\"value\":\"AAAAAgAAABoAAAA7Aw==\"},{\"name\":\"AudioMixUp\",\"value\":\"AAAAAgAAABoAAAA8Aw==\"},{\"name\":\"AudioMixDown\",\"value\":\"AAAAAgAAABoAAAA9Aw==\"},{\"name\":\"PhotoFrame\",\"value\":\"AAAAAgAAABoAAABVAw==\"},{\"name\":\"Tv_Radio\",\"value\":\"AAAAAgAAABoAAABXAw==\"},{\"name\":\"SyncMenu\",\"value\":\"AAAAAgAAABoAAABYAw==\"},{\"name\":\"Hdmi1\",\"value\":\"AAAAAgAAABoAAABaAw==\"},{\"name\":\"Hdmi2\",\"value\":\"AAAAAgAAABoAAABbAw==\"},{\"name\":\"Hdmi3\",\"value\":\"AAAAAgAAABoAAABcAw==\"},{\"name\":\"Hdmi4\",\"value\":\"AAAAAgAAABoAAABdAw==\"},{\"name\":\"TopMenu\",\"value\":\"AAAAAgAAABoAAABgAw==\"},{\"name\":\"PopUpMenu\",\"value\":\"AAAAAgAAABoAAABhAw==\"},{\"name\":\"OneTouchTimeRec\",\"value\":\"AAAAAgAAABoAAABkAw==\"},{\"name\":\"OneTouchView\",\"value\":\"AAAAAgAAABoAAABlAw==\"},{\"name\":\"DUX\",\"value\":\"AAAAAgAAABoAAABzAw==\"},{\"name\":\"FootballMode\",\"value\":\"AAAAAgAAABoAAAB2Aw==\"},{\"name\":\"iManual\",\"value\":\"AAAAAgAAABoAAAB7Aw==\"},{\"name\":\"Netflix\",\"value\":\"AAAAAgAAABoAAAB8Aw==\"},{\"name\":\"Assists\",\"value\":\"AAAAAgAAAMQAAAA7Aw==\"},{\"name\":\"FeaturedApp\",\"value\":\"AAAAAgAAAMQAAABEAw==\"},{\"name\":\"FeaturedAppVOD\",\"value\":\"AAAAAgAAAMQAAABFAw==\"},{\"name\":\"GooglePlay\",\"value\":\"AAAAAgAAAMQAAABGAw==\"},{\"name\":\"ActionMenu\",\"value\":\"AAAAAgAAAMQAAABLAw==\"},{\"name\":\"Help\",\"value\":\"AAAAAgAAAMQAAABNAw==\"},{\"name\":\"TvSatellite\",\"value\":\"AAAAAgAAAMQAAABOAw==\"},{\"name\":\"WirelessSubwoofer\",\"value\":\"AAAAAgAAAMQAAAB+Aw==\"},{\"name\":\"AndroidMenu\",\"value\":\"AAAAAgAAAMQAAABPAw==\"}]");
                if (jsonArray.length() > 0) {
                    codesMap.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        String optString = jsonObject.optString("name");
                        // A missing name or value reads as empty text, because optString defaults
                        // to "".
                        String optString2 = jsonObject.optString("value");
                        codesMap.put(optString, optString2);
                    }
                }
            } catch (Exception e) {
            }
        }

        // Clear session State
        this.sessionToken = "";
        // Starting at 3 makes the actRegister below go out with id 4, since the counter is
        // incremented before use.
        this.requestId = 3;
        this.nickname = "";
        Object entry2 = CommandCache.INSTANCE.get("PARAMS_APP_NAME");
        if (entry2 instanceof String) {
            // An app name stored under PARAMS_APP_NAME goes first, followed by a space.
            nickname = this.nickname + entry2 + " ";
        }

        // With an app name "Remote", brand "google" and model "Pixel 7", the nickname becomes
        // "Remote GOOGLE Pixel 7"; without an app name it is "GOOGLE Pixel 7".
        nickname = this.nickname + Build.BRAND.toUpperCase(Locale.ROOT) + " " + Build.MODEL;

        // This first registration carries no credentials; its reply goes to
        // ServiceResponseListener with step 0, and sendPairingKey later sends the same request
        // with the PIN attached.
        ServiceResponseListener registerListener = new ServiceResponseListener(this, 0);
        requestId++;
        ServiceCommand cmd = new ExtendFromServiceCommand<>(this, buildServiceUrl("accessControl"),
                buildJsonRpcRequest("accessControl", "actRegister", requestId, parseJsonArray(buildRegisterParams())), registerListener);
        cmd.setHttpMethod("POST");
        cmd.send();
    }

    /**
     * This asks the system service for information at the "private" level. The reply goes to the
     * given listener through MultiStepResponseListener.
     */
    public final void requestSystemInformation(ConnectionRefreshListener listener) {
        MultiStepResponseListener systemInformationListener = new MultiStepResponseListener(this, listener, 1);
        requestId++;
        ServiceCommand getSystemInfoCommand = new ExtendFromServiceCommand<>(this, buildServiceUrl("system"),
                buildJsonRpcRequest("system", "getSystemInformation", requestId, parseJsonArray("[{\"level\": \"private\"}]")), systemInformationListener);
        getSystemInfoCommand.setHttpMethod("POST");
        getSystemInfoCommand.send();
    }

    /**
     * The host comes from the service description, so for "audio" the URL ends in /sony/audio.
     */
    public final String buildServiceUrl(String str) {
        return "http://" + this.serviceDescription.getIpAddress() + "/sony/" + str;
    }

    /**
     * Produces a two-element array: an object with clientid, nickname and level private, then a
     * one-element array whose object repeats clientid and nickname and adds value yes and function
     * WOL. Both values are inserted as raw text, so they must not contain a double quote or
     * backslash; otherwise parseJsonArray returns null and the request body becomes empty.
     */
    public final String buildRegisterParams() {
        final StringBuilder sb = new StringBuilder("[{\"clientid\":\"");
        sb.append(clientId).append("\",\"nickname\":\"");
        sb.append(nickname);
        sb.append("\",\"level\":\"private\"},[{\"clientid\":\"").append(clientId).append("\",\"nickname\":\"");
        sb.append(nickname);
        sb.append("\",\"value\":\"yes\",\"function\":\"WOL\"}]]");
        return sb.toString();
    }

    /**
     * Returns null instead of throwing on malformed text; buildJsonRpcRequest turns that null into
     * an empty body.
     */
    public static JSONArray parseJsonArray(String str) {
        try {
            return new JSONArray(str);
        } catch (JSONException ignore) {
            return null;
        }
    }

    /**
     * For example, system getPowerStatus with id 5 and no known version gives an object with
     * method getPowerStatus, id 5, version "1.0" and params []. A null array yields an empty
     * string, and callers still send that as the request body.
     */
    public final String buildJsonRpcRequest(String service, String method, int id, JSONArray jArr) {
        if (jArr == null) {
            return "";
        }
        JSONObject post = new JSONObject();
        try {
            post.put("method", method);
            post.put("id", id);
            post.put("version", lookupMethodVersion(service, method));
            post.put("params", jArr);
        } catch (Exception ignore) {
        }
        return post.toString();
    }

    /**
     * Returns the result array of a JSON-RPC reply, or null when the text is not a JSON object or
     * its result member is absent or not an array.
     */
    public static JSONArray parseResultArray(String str) {
        try {
            final JSONObject jSONObject = new JSONObject(str);
            final JSONArray jArrRes = jSONObject.optJSONArray("result");
            return jArrRes == null ? null : jArrRes;
        } catch (Exception ignore) {
            return null;
        }
    }

    // version reported by the TV for the method, "1.0" when unknown
    public final String lookupMethodVersion(String service, String method) {
        // The lookup has two levels, service then method. With serviceVersions holding audio
        // mapped to {setAudioVolume: "1.2"}, the call (audio, setAudioVolume) logs and returns
        // 1.2, while (audio, getVolumeInformation) or an empty version text falls through to 1.0.
        HashMap<String, HashMap<String, String>> versionMap = this.serviceVersions;
        if (versionMap != null && !versionMap.isEmpty()) {
            HashMap<String, String> serviceVersionMap = versionMap.get(service);
            if (serviceVersionMap != null && !serviceVersionMap.isEmpty()) {
                String versionString = serviceVersionMap.get(method);
                if (versionString != null && !versionString.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("getRequestMethodVersion: ").append(service).append(" ");
                    sb.append(method).append(" ");
                    sb.append(versionString).append(" ");
                    sb.append(serviceVersionMap);
                    // Logging happens only when a version is found.
                    Logger2.INSTANCE.log("SonyLegacyService", (sb).toString());
                    return versionString;
                }
            }
        }
        return "1.0";
    }


    @Override
    public final ChannelControl getChannelControl() {
        return this;
    }

    @Override
    public final CapabilityPriorityLevel getChannelControlCapabilityLevel() {
        return CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final List<ChannelInfo> getChannel() {
        return channelList;
    }

    @Override
    public final void requestChannel() {
        // Only an empty list triggers the getApplicationList request, whose reply goes to
        // AppListResponseListener; otherwise the cached list is posted to channelListener without
        // contacting the TV.
        if (channelList.isEmpty()) {
            AppListResponseListener appsListener = new AppListResponseListener(this);
            requestId++;
            JSONArray jArr = new JSONArray();
            ServiceCommand getAppsCommand = new ExtendFromServiceCommand<>(this, buildServiceUrl("appControl"),
                    buildJsonRpcRequest("appControl", "getApplicationList", requestId, jArr), appsListener);
            getAppsCommand.setHttpMethod("POST");
            getAppsCommand.send();
        } else {
            // If setChannelListener was never called, the listener passed here is null.
            Util.postSuccess(this.channelListener, this.channelList);
        }
    }

    @Override
    public final void setChannelListener(ResponseListener<Object> responseListener) {
        channelListener = responseListener;
    }

    @Override
    public final void openChannel(ChannelInfo channelEntry, ResponseListener<Object> responseListener) {
        // A null channel sends nothing, and the listener is never called.
        if (channelEntry != null) {
            String uri = channelEntry.getId();
            requestId++;
            String uri3 = buildServiceUrl("appControl");
            // The channel id becomes the uri of appControl.setActiveApp, pairing with
            // requestChannel, which fills channels from the TV's application list.
            String actiApp = buildJsonRpcRequest("appControl", "setActiveApp", requestId, parseJsonArray("[{\"uri\":" + uri + "}]"));
            ServiceCommand cmd = new ExtendFromServiceCommand<>(this, uri3, actiApp, responseListener);
            cmd.setHttpMethod("POST");
            cmd.send();
        }
    }

    @Override
    public final void getExternalInputList(ExternalInputControl.ExternalInputListListener externalInputListListener) {
        requestExternalInputList(externalInputListListener);
    }

    @Override
    public final void closeInputPicker(LaunchSession launchSession, ResponseListener<Object> responseListener) {

    }

    @Override
    public final List<ExternalInputInfo> getAllExternalInputList() {
        // When the cache is empty this starts a fetch with no listener and returns the still-empty
        // list at once; the inputs show up in this same list object after the reply arrives.
        if (externalInputList.isEmpty()) {
            requestExternalInputList(null);
        }
        return externalInputList;
    }

    /**
     * Posts avContent.getCurrentExternalInputsStatus and reads the inputs from the first element
     * of the reply's result array.
     */
    public final void requestExternalInputList(ExternalInputControl.ExternalInputListListener externalInputListListener) {
        ResponseListener<Object> responseListener = new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object obj) {
                if (obj instanceof String) {
                    String newStr = (String) obj;

                    JSONArray jArr = parseResultArray(newStr);
                    ArrayList arrayList = new ArrayList();
                    if (jArr != null && jArr.length() > 0) {
                        // The inputs are nested: result holds one array whose elements are the
                        // input objects.
                        JSONArray jArr0 = jArr.optJSONArray(0);
                        if (jArr0 != null && jArr0.length() > 0) {
                            try {
                                for (int i = 0; i < jArr0.length(); i++) {
                                    JSONObject jSONObject = jArr0.optJSONObject(i);
                                    if (jSONObject != null) {
                                        String optString = jSONObject.optString("uri");
                                        String optString2 = jSONObject.optString("icon");
                                        // skip the Wi-Fi display input
                                        if (!(optString.contains("extInput:widi") && optString2.contains("wifidisplay"))) {
                                            ExternalInputInfo externalInputInfo = new ExternalInputInfo();
                                            externalInputInfo.setId(jSONObject.optString("uri"));
                                            externalInputInfo.setName(jSONObject.optString("title"));
                                            // A missing connection field reads as false, because
                                            // optBoolean defaults to false.
                                            externalInputInfo.setConnected(jSONObject.optBoolean("connection"));
                                            arrayList.add(externalInputInfo);
                                        }
                                    }
                                }
                            } catch (Exception ignore) {
                            }
                        }
                    }
                    // The cache changes only when at least one input was read; an empty or
                    // unreadable reply leaves the old list and reports an error that includes the
                    // raw reply.
                    if (!arrayList.isEmpty()) {
                        externalInputList.clear();
                        externalInputList.addAll(arrayList);
                        Util.postSuccess(externalInputListListener, externalInputList);
                        return;
                    }
                }
                // A reply that is not a String also ends up here.
                Util.postError(externalInputListListener, new ServiceCommandError("error get external inputs : " + obj));
            }

            @Override
            public void onError(ServiceCommandError serviceCommandError) {
                Util.postError(externalInputListListener, serviceCommandError);
            }
        };
        requestId++;
        ServiceCommand getAppsCommand = new ExtendFromServiceCommand<>(this, buildServiceUrl("avContent"),
                buildJsonRpcRequest("avContent", "getCurrentExternalInputsStatus", requestId, new JSONArray()), responseListener);
        getAppsCommand.setHttpMethod("POST");
        getAppsCommand.send();
    }

    @Override
    public final void launchInputPicker(Launcher.AppLaunchListener appLaunchListener) {
    }

    @Override
    public final void setExternalInput(ExternalInputInfo externalInputInfo, ResponseListener<Object> responseListener) {
        // A null input sends nothing, and the listener is never called.
        if (externalInputInfo != null) {
            String id = externalInputInfo.getId();
            requestId++;
            String uri3 = buildServiceUrl("avContent");
            // The id is wrapped in quotes inside the params; an id containing a double quote makes
            // parseJsonArray return null and the body empty.
            String request3 = buildJsonRpcRequest("avContent", "setPlayContent", requestId, parseJsonArray("[{\"uri\":\"" + id + "\"}]"));
            ServiceCommand cmd = new ExtendFromServiceCommand<>(this, uri3, request3, responseListener);
            cmd.setHttpMethod("POST");
            cmd.send();
        }
    }

    @Override
    public final ExternalInputControl getExternalInput() {
        return this;
    }

    @Override
    public final CapabilityPriorityLevel getExternalInputControlPriorityLevel() {
        return CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final void openEManual() {
    }


    /**
     * Sends four requests one after another without waiting for replies: remote controller info,
     * volume, power status and external inputs. It then reports the service connected at once,
     * before any reply has arrived.
     */
    public static void queryDeviceState(SonyLegacyService deviceService) {
        requestRemoteControllerInfo(deviceService);
        getVolumeInformation(deviceService);
        getPowerStatus(deviceService);
        // With no listener, this reply only refreshes externalInputList when it holds inputs.
        deviceService.requestExternalInputList(null);
        deviceService.reportConnected(true);
    }


    /**
     * Each helper bumps the counter through the given service, so the four requests from
     * queryDeviceState get consecutive ids when nothing else sends in between.
     */
    private static void getVolumeInformation(SonyLegacyService deviceService) {
        // The volume reply is handled by TargetMapListener.
        TargetMapListener volumeInfoListener = new TargetMapListener(deviceService);
        deviceService.requestId++;

        ServiceCommand getVolumeInformationcmd = new ExtendFromServiceCommand<>(deviceService,
                deviceService.buildServiceUrl("audio"), deviceService.buildJsonRpcRequest("audio", "getVolumeInformation", deviceService.requestId, new JSONArray()), volumeInfoListener);
        getVolumeInformationcmd.setHttpMethod("POST");
        getVolumeInformationcmd.send();
    }

    private static void getPowerStatus(SonyLegacyService deviceService) {
        // The power status reply is handled by PowerStatusListener.
        PowerStatusListener getPowerStatusListener = new PowerStatusListener(deviceService);
        deviceService.requestId++;
        ServiceCommand getPowerStatuscmd = new ExtendFromServiceCommand<>(deviceService,
                deviceService.buildServiceUrl("system"), deviceService.buildJsonRpcRequest("system", "getPowerStatus", deviceService.requestId, new JSONArray()), getPowerStatusListener);
        getPowerStatuscmd.setHttpMethod("POST");
        getPowerStatuscmd.send();
    }

    private static void requestRemoteControllerInfo(SonyLegacyService deviceService) {
        // The controller info reply is handled by RemoteControllerInfoListener.
        RemoteControllerInfoListener remoteControllerInfoListener = new RemoteControllerInfoListener(deviceService);
        deviceService.requestId++;
        ServiceCommand getRemoteControllerInfo = new ExtendFromServiceCommand<>(deviceService,
                deviceService.buildServiceUrl("system"), deviceService.buildJsonRpcRequest("system", "getRemoteControllerInfo", deviceService.requestId, new JSONArray()), remoteControllerInfoListener);
        getRemoteControllerInfo.setHttpMethod("POST");
        getRemoteControllerInfo.send();
    }

    @Override
    public final KeyValueControl getKeyValueControl() {
        return this;
    }

    @Override
    public final void sendKeyValue(String keyValue, ResponseListener<Object> responseListener) {

        // Null or empty names, and names not in irccCodes, send nothing. The lookup is exact-case,
        // so "VolumeUp" matches but "volumeup" does not, and before connect fills the map every
        // key is ignored.
        if (keyValue != null && !keyValue.isEmpty()) {
            String command = this.irccCodes.get(keyValue);
            if (!(command == null || command.isEmpty())) { // check command is available in cache

                StringBuilder stringBuilder = new StringBuilder();
                // The code is wrapped in a SOAP envelope calling X_SendIRCC of the IRCC:1 service.
                stringBuilder.append("<?xml version=\"1.0\"?>");
                stringBuilder.append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">");
                stringBuilder.append("    <s:Body>");
                stringBuilder.append("        <u:X_SendIRCC xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\">");
                stringBuilder.append("            <IRCCCode>").append(command).append("</IRCCCode>");
                stringBuilder.append("        </u:X_SendIRCC>");
                stringBuilder.append("    </s:Body></s:Envelope>");

                // The command carries no listener, so the reply is not reported to anyone.
                ExtendFromServiceCommand connectSDKServiceCommand = new ExtendFromServiceCommand<>(this, buildServiceUrl("IRCC"), stringBuilder.toString(), null);

                connectSDKServiceCommand.setHttpMethod("POST");
                HashMap<String, String> map = new HashMap<>();
                // The SOAPACTION header names the IRCC action inside quotes, as SOAP 1.1 expects.
                map.put("SOAPACTION", "\"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\"");
                connectSDKServiceCommand.setHeaders(map);
                connectSDKServiceCommand.send();
            }
        }

    }

    @Override
    public final void sendEnter() {
    }

    @Override
    public final void sendDelete() {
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
    public final ServiceSubscription<TextInputControl.TextInputStatusListener> subscribeTextInputStatus(TextInputControl.TextInputStatusListener textInputStatusListener) {
        return null;
    }

    @Override
    public final void sendText(String str) {
        // Null text sends nothing.
        if (str != null) {
            // JSONArray escapes the text so quotes in it keep the request valid
            final JSONArray textParams = new JSONArray().put(str);
            requestId++;
            String uris = buildServiceUrl("appControl");
            // For the text hello the params are ["hello"]; the command carries no listener, so the
            // outcome is not reported.
            String cmds = buildJsonRpcRequest("appControl", "setTextForm", requestId, textParams);
            ServiceCommand cmd = new ExtendFromServiceCommand<>(this, uris, cmds, null);
            cmd.setHttpMethod("POST");
            cmd.send();
        }
    }

    @Override
    public final CapabilityPriorityLevel getTextInputControlCapabilityLevel() {
        return CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final CapabilityPriorityLevel getPriorityLevel(Class<? extends CapabilityMethods> cls) {
        // The four capabilities this class implements are HIGH; any other class gets
        // NOT_SUPPORTED.
        if (cls.equals(KeyValueControl.class)) {
            return CapabilityPriorityLevel.HIGH;
        }
        if (cls.equals(ChannelControl.class)) {
            return CapabilityPriorityLevel.HIGH;
        }
        if (cls.equals(TextInputControl.class)) {
            return CapabilityPriorityLevel.HIGH;
        }
        if (cls.equals(ExternalInputControl.class)) {
            return CapabilityPriorityLevel.HIGH;
        }
        return CapabilityPriorityLevel.NOT_SUPPORTED;
    }

    @Override
    public final void sendCommand(ServiceCommand<?> cmd) {
        // A null command is ignored.
        if (cmd == null) {
            return;
        }
        // Command types other than ExtendFromServiceCommand keep the DLNAService handling.
        if (!(cmd instanceof ExtendFromServiceCommand)) {
            super.sendCommand(cmd);
            return;
        }
        // ExtendFromServiceCommand instances are handed to HttpCommandRunnable on a background
        // thread, so the calling thread does not block.
        Util.runInBackground(new HttpCommandRunnable(this, (ExtendFromServiceCommand) cmd));
    }

    @Override
    public final void sendPairingKey(String str) {
        // A null PIN reports pairing failure on the UI thread without contacting the TV.
        if (str == null) {
            ServiceCommandError serviceCommandError = new ServiceCommandError("error PIN code");
            Util.runOnUI(new PairingFailedRunnable(this, serviceCommandError));
            return;
        }
        String builJsonRpcUrl = buildServiceUrl("accessControl");
        // The reply to this credentialed registration goes to MultiResponseListener with step 0.
        MultiResponseListener registerListener = new MultiResponseListener(0, this);
        requestId = requestId + 1;
        String request = buildJsonRpcRequest("accessControl", "actRegister", requestId, parseJsonArray(buildRegisterParams()));
        ExtendFromServiceCommand extendFromServiceCommand = new ExtendFromServiceCommand<>(this, builJsonRpcUrl, request, registerListener);
        extendFromServiceCommand.setHttpMethod("POST");
        HashMap hashMap = new HashMap();
        // the PIN goes as the password of Basic authorization with an empty user name
        StringBuilder credentials = new StringBuilder();
        // For PIN 1234 the credential text is ":1234", which Base64 encodes to OjEyMzQ=, giving
        // the header value "Basic OjEyMzQ=".
        credentials.append(":").append(str);
        byte[] credentialBytes = credentials.toString().getBytes(StandardCharsets.UTF_8);
        credentials = new StringBuilder();
        // The line breaks that Base64.DEFAULT adds are removed, keeping the header value on one
        // line.
        credentials.append("Basic ").append(Base64.encodeToString(credentialBytes, Base64.DEFAULT).replace("\n", "").replace("\r", ""));
        hashMap.put("Authorization", credentials.toString());
        extendFromServiceCommand.setHeaders(hashMap);
        extendFromServiceCommand.send();
    }


}
