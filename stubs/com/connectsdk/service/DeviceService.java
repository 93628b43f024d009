// Stand-in for the Connect SDK's DeviceService: one protocol a device speaks (webOS, DLNA, Roku…), its
// connection state, pairing and the capabilities it offers.
package com.connectsdk.service;

import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class DeviceService {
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
    protected boolean connected;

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
        return false;
    }

    public boolean isConnected() {
        return !isConnectable() || connected;
    }

    public void connect() {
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
