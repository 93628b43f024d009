// Stand-in for the Connect SDK's DeviceService: one protocol a device speaks (webOS, DLNA, Roku…), its
// connection state, pairing and the capabilities it offers.
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.etc.helper.DeviceServiceReachability;
import com.connectsdk.etc.helper.HttpConnection;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ExtendFromServiceCommand;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.List;
import java.util.Map;

public class DeviceService implements DeviceServiceReachability.DeviceServiceReachabilityListener {
    public enum PairingType { NONE, FIRST_SCREEN, PIN_CODE, MIXED }

    public interface DeviceServiceListener {
        void onConnectionRequired(DeviceService service);

        void onConnectionSuccess(DeviceService service);

        void onCapabilitiesUpdated(DeviceService service, List<String> added, List<String> removed);

        void onDisconnect(DeviceService service, Error error);

        void onConnectionFailure(DeviceService service, Error error);

        void onPairingRequired(DeviceService service, PairingType pairingType, Object pairingData);

        void onPairingSuccess(DeviceService service);

        void onPairingFailed(DeviceService service, Error error);
    }

    protected ServiceDescription serviceDescription;
    protected ServiceConfig serviceConfig;
    protected DeviceServiceListener listener;
    protected PairingType pairingType = PairingType.NONE;
    protected volatile boolean connected;
    /** Set by DiscoveryManager for the services it registers: connect() runs the service's own protocol. */
    protected boolean connectable;
    protected DeviceServiceReachability mServiceReachability;

    public DeviceService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        this.serviceDescription = serviceDescription;
        this.serviceConfig = serviceConfig;
    }

    public DeviceService(ServiceConfig serviceConfig) {
        this.serviceConfig = serviceConfig;
    }

    public static DiscoveryFilter discoveryFilter() {
        return null;
    }

    public String getServiceName() {
        return serviceDescription == null ? null : serviceDescription.getServiceID();
    }

    public ServiceDescription getServiceDescription() { return serviceDescription; }
    public void setServiceDescription(ServiceDescription serviceDescription) { this.serviceDescription = serviceDescription; }
    public ServiceConfig getServiceConfig() { return serviceConfig; }
    public void setServiceConfig(ServiceConfig serviceConfig) { this.serviceConfig = serviceConfig; }
    public DeviceServiceListener getListener() { return listener; }
    public void setListener(DeviceServiceListener listener) { this.listener = listener; }
    public PairingType getPairingType() { return pairingType; }
    public void setPairingType(PairingType pairingType) { this.pairingType = pairingType; }

    /** Whether connect() must be called before the service can be used. */
    public boolean isConnectable() {
        return connectable;
    }

    public void setConnectable(boolean connectable) {
        this.connectable = connectable;
    }

    public boolean isConnected() {
        return !isConnectable() || connected;
    }

    /** A service with no handshake of its own is ready as soon as it is asked to connect. */
    public void connect() {
        if (connectable) reportConnected(true);
    }

    /** Watches the device's address; losing it calls onLoseReachability. */
    protected void startReachability() {
        if (mServiceReachability == null && serviceDescription != null && serviceDescription.getIpAddress() != null) {
            mServiceReachability = new DeviceServiceReachability(serviceDescription.getIpAddress(), this);
        }
        if (mServiceReachability != null) mServiceReachability.start();
    }

    @Override
    public void onLoseReachability(DeviceServiceReachability reachability) {
        if (connected) disconnect();
        else if (mServiceReachability != null) mServiceReachability.stop();
    }

    /**
     * Sends a command over HTTP in the background (its method, payload and, for an extended command, its
     * headers) and answers its listener with the response text, or with an error carrying the HTTP status.
     */
    public void sendCommand(final ServiceCommand<?> command) {
        Util.runInBackground(() -> {
            @SuppressWarnings("unchecked")
            ResponseListener<Object> l = (ResponseListener<Object>) command.getResponseListener();
            try {
                HttpConnection connection = HttpConnection.newInstance(URI.create(command.getTarget()));
                if (command instanceof ExtendFromServiceCommand) {
                    for (Map.Entry<String, String> h : ((ExtendFromServiceCommand<?>) command).getHeaders().entrySet()) {
                        connection.setHeader(h.getKey(), h.getValue());
                    }
                }
                String method = command.getHttpMethod() == null ? "POST" : command.getHttpMethod().toUpperCase(java.util.Locale.ROOT);
                connection.setMethod(HttpConnection.Method.valueOf(method));
                if (command.getPayload() != null) connection.setPayload(command.getPayload().toString());
                connection.execute();
                int code = connection.getResponseCode();
                if (code >= 200 && code < 300) Util.postSuccess(l, connection.getResponseString());
                else Util.postError(l, new ServiceCommandError(code, connection.getErrorString()));
            } catch (Exception e) {
                Util.postError(l, new ServiceCommandError(0, e.getMessage(), null));
            }
        });
    }

    public void disconnect() {
    }

    public void sendPairingKey(String pairingKey) {
    }

    public void cancelPairing() {
    }

    public boolean hasCapability(String capability) {
        return false;
    }

    public <T extends CapabilityMethods> T getAPI(Class<T> clazz) {
        return clazz.isInstance(this) ? clazz.cast(this) : null;
    }

    public CapabilityMethods.CapabilityPriorityLevel getPriorityLevel(Class<? extends CapabilityMethods> clazz) {
        return CapabilityMethods.CapabilityPriorityLevel.NORMAL;
    }

    protected void reportConnected(boolean ready) {
        connected = ready;
        if (ready && listener != null) {
            final DeviceServiceListener l = listener;
            com.connectsdk.core.Util.runOnUI(() -> l.onConnectionSuccess(this));
        }
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("class", getClass().getSimpleName());
            if (serviceDescription != null) {
                json.put("serviceName", getServiceName());
                json.put("serviceFilter", serviceDescription.getServiceFilter());
                json.put("friendlyName", serviceDescription.getFriendlyName());
                json.put("manufacturer", serviceDescription.getManufacturer());
                json.put("modelName", serviceDescription.getModelName());
                json.put("modelDescription", serviceDescription.getModelDescription());
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    protected static ServiceCommandError error(String message) {
        return new ServiceCommandError(0, message, null);
    }
}
