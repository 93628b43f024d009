/*
 * Controls a device through JSON-RPC 1.0 calls posted to REST services under the /sony/ path of
 * its IP address, covering channels, text input, key values and external inputs on top of the DLNA
 * base. Each request method raises the shared id counter OooOoo and builds a body with OooOOO from
 * parameters parsed by OooOOO0. It then sends the body as a POST ExtendFromServiceCommand to the
 * URL from OooOOOO. sendCommand hands such commands to a background task and passes the rest to
 * the DLNA base, and Oooo0oO$OooO00o parses the input-list reply.
 */
package com.connectsdk.service;

import channels.ChannelItem;

import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.Util;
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
import com.connectsdk.service.sessions.LaunchSession;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Oooo0oO extends DLNAService implements ChannelControl, KeyValueControl, TextInputControl, ExternalInputControl {
    public String OooOoo0;
    // Id of the most recent JSON-RPC request
    public int OooOoo;

    protected Oooo0oO() {
        super(null, null);
    }

    // Builds the URL of a Sony REST service on the device
    public final String OooOOOO(String service) {
        return "http://" + ((DeviceService) this).serviceDescription.getIpAddress() + "/sony/" + service;
    }

    // Builds a JSON-RPC 1.0 request body; empty when params is null
    public static String OooOOO(String method, int id, JSONArray params) {
        // This is also the outcome when OooOOO0 fails to parse the params text, so the posted body
        // is then empty.
        if (params == null) {
            return "";
        }
        JSONObject request = new JSONObject();
        // Example: method setTextForm, id 5 and params ["hi"] give an object holding method
        // setTextForm, id 5, version 1.0 and params ["hi"].
        try {
            request.put("method", method);
            request.put("id", id);
            request.put("version", "1.0");
            request.put("params", params);
        } catch (Exception unused) {
        }
        return request.toString();
    }

    // Parses a JSON array, or returns null when the text is not valid JSON
    public static JSONArray OooOOO0(String json) {
        try {
            return new JSONArray(json);
        } catch (JSONException unused) {
            return null;
        }
    }

    @Override
    public final void connect() {
        if (((DeviceService) this).connectable) {
            throw null;
        }
        super.connect();
    }

    @Override
    public final void sendCommand(ServiceCommand<?> serviceCommand) {
        final ExtendFromServiceCommand command;
        // A null command is dropped without any callback.
        if (serviceCommand == null) {
            return;
        }
        // Plain service commands use the DLNA base path; only ExtendFromServiceCommand instances
        // take the background route below.
        if (!(serviceCommand instanceof ExtendFromServiceCommand)) {
            super.sendCommand(serviceCommand);
        } else {
            command = (ExtendFromServiceCommand) serviceCommand;
            // Extended commands are sent on a background thread
            Util.runInBackground(new com.adjust.sdk.OooO0oo_2(2, this, command));
        }
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getPriorityLevel(Class<? extends CapabilityMethods> cls) {
        // Exactly the four implemented control interfaces report HIGH here; every other capability
        // class reports NOT_SUPPORTED.
        return cls.equals(KeyValueControl.class) ? CapabilityMethods.CapabilityPriorityLevel.HIGH : cls.equals(ChannelControl.class) ? CapabilityMethods.CapabilityPriorityLevel.HIGH : cls.equals(TextInputControl.class) ? CapabilityMethods.CapabilityPriorityLevel.HIGH : cls.equals(ExternalInputControl.class) ? CapabilityMethods.CapabilityPriorityLevel.HIGH : CapabilityMethods.CapabilityPriorityLevel.NOT_SUPPORTED;
    }

    @Override
    public final KeyValueControl getKeyValueControl() {
        return this;
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getKeyValueControlCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final void sendKeyValue(String str, ResponseListener<Object> responseListener) {
        if (str == null || str.isEmpty()) {
            return;
        }
        throw null;
    }

    @Override
    public final void getExternalInputList(ExternalInputControl.ExternalInputListListener externalInputListListener) {
        // The wrapper turns the raw reply into ExternalInputInfo objects before the caller's
        // listener sees it.
        Oooo0oO$OooO00o externalInputsListener = new Oooo0oO$OooO00o(this, externalInputListListener);
        // The counter is raised before the body is built, so each request carries a new id.
        this.OooOoo++;
        // An empty but non-null JSONArray is passed, so the body is a full request with params []
        // rather than the empty string.
        String payload = OooOOO("getCurrentExternalInputsStatus", this.OooOoo, new JSONArray());
        ServiceCommand command = new ExtendFromServiceCommand(this, OooOOOO("avContent"), payload, externalInputsListener);
        command.setHttpMethod("POST");
        command.send();
    }

    @Override
    public final void sendPairingKey(String str) {
        if (str != null) {
            this.OooOoo++;
            OooOOOO("accessControl");
            throw null;
        } else {
            // A null key sends nothing and reports an error PIN code ServiceCommandError on the UI
            // thread.
            ServiceCommandError error = new ServiceCommandError("error PIN code");
            Util.runOnUI(new Oooo0o_2(this, error));
        }
    }

    @Override
    public final void requestChannel() {
        throw null;
    }

    @Override
    public final ChannelControl getChannelControl() {
        return this;
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getChannelControlCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final void openChannel(ChannelItem channelItem, ResponseListener<Object> responseListener) {
        // A null channel sends nothing and never calls the listener.
        if (channelItem != null) {
            String uri = channelItem.uri;
            this.OooOoo++;
            // The uri is inserted without quoting, so it must already be JSON text such as a
            // quoted string; otherwise OooOOO0 returns null and the posted body is empty.
            String payload = OooOOO("setActiveApp", this.OooOoo, OooOOO0("[{\"uri\":" + uri + "}]"));
            ServiceCommand command = new ExtendFromServiceCommand(this, OooOOOO("appControl"), payload, responseListener);
            command.setHttpMethod("POST");
            command.send();
        }
    }

    @Override
    public final List<ChannelItem> getChannel() {
        return null;
    }

    @Override
    public final ExternalInputControl getExternalInput() {
        return this;
    }

    @Override
    public final void sendEnter() {
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getExternalInputControlPriorityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final List<ExternalInputInfo> getAllExternalInputList() {
        throw null;
    }

    @Override
    public final void launchInputPicker(Launcher.AppLaunchListener appLaunchListener) {
    }

    @Override
    public final void closeInputPicker(LaunchSession launchSession, ResponseListener<Object> responseListener) {
    }

    @Override
    public final void setExternalInput(ExternalInputInfo externalInputInfo, ResponseListener<Object> responseListener) {
        // A null input sends nothing and the listener is never called.
        if (externalInputInfo != null) {
            String id = externalInputInfo.getId();
            int i = this.OooOoo + 1;
            this.OooOoo = i;
            // The id is placed between quotes as it is, without JSON escaping; text that then
            // fails to parse leaves the body empty.
            String payload = OooOOO("setPlayContent", i, OooOOO0("[{\"uri\":\"" + id + "\"}]"));
            ServiceCommand command = new ExtendFromServiceCommand(this, OooOOOO("avContent"), payload, responseListener);
            command.setHttpMethod("POST");
            command.send();
        }
    }

    @Override
    public final void sendDelete() {
    }

    @Override
    public final TextInputControl getTextInputControl() {
        return this;
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getTextInputControlCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final void sendText(String str) {
        // Null text sends nothing.
        if (str != null) {
            this.OooOoo++;
            // JSONObject.quote escapes the text, so any string forms a valid one-element params
            // array; e.g. say hi gives params ["say hi"].
            String payload = OooOOO("setTextForm", this.OooOoo, OooOOO0("[" + JSONObject.quote(str) + "]"));
            // No listener is attached, so the caller gets no success or failure report.
            ServiceCommand command = new ExtendFromServiceCommand(this, OooOOOO("appControl"), payload, null);
            command.setHttpMethod("POST");
            command.send();
        }
    }

    @Override
    public final ServiceSubscription<TextInputControl.TextInputStatusListener> subscribeTextInputStatus(TextInputControl.TextInputStatusListener textInputStatusListener) {
        return null;
    }

    @Override
    public final void openEManual() {
    }
}
