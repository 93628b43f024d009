// Stand-in for the Connect SDK's ConnectableDevice: one TV on the network with the services it speaks;
// connects them, forwards their pairing and connection events, and hands out their capabilities.
package com.connectsdk.device;

import com.connectsdk.core.Util;
import com.connectsdk.service.DLNAService;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice implements DeviceService.DeviceServiceListener {
    private String id;
    private String ipAddress;
    private String friendlyName;
    private String modelName;
    private String modelNumber;
    private String manufacturer;
    private long lastDetection;
    private final Map<String, DeviceService> services = new ConcurrentHashMap<>();
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();

    public ConnectableDevice() {
    }

    public ConnectableDevice(String ipAddress, String friendlyName, String modelName, String modelNumber) {
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.modelNumber = modelNumber;
    }

    public ConnectableDevice(ServiceDescription description) {
        update(description);
        this.id = description.getUUID();
    }

    public void update(ServiceDescription description) {
        ipAddress = description.getIpAddress();
        if (description.getFriendlyName() != null) friendlyName = description.getFriendlyName();
        if (description.getModelName() != null) modelName = description.getModelName();
        if (description.getModelNumber() != null) modelNumber = description.getModelNumber();
        if (description.getManufacturer() != null) manufacturer = description.getManufacturer();
        lastDetection = description.getLastDetection();
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    /** The device's uuid: its id, else the uuid of its first service. */
    public String getUuid() {
        if (id != null) return id;
        DeviceService service = getService();
        return service == null || service.getServiceDescription() == null ? null : service.getServiceDescription().getUUID();
    }
    public String getIpAddress() { return ipAddress; }
    public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }
    public String getFriendlyName() { return friendlyName; }
    public void setFriendlyName(String friendlyName) { this.friendlyName = friendlyName; }
    public String getModelName() { return modelName; }
    public void setModelName(String modelName) { this.modelName = modelName; }
    public String getModelNumber() { return modelNumber; }
    public void setModelNumber(String modelNumber) { this.modelNumber = modelNumber; }
    public String getManufacturer() { return manufacturer; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    public long getLastDetection() { return lastDetection; }

    public void addService(DeviceService service) {
        service.setListener(this);
        services.put(service.getClass().getName(), service);
    }

    public void removeService(DeviceService service) {
        services.remove(service.getClass().getName());
    }

    public Collection<DeviceService> getServices() {
        return new ArrayList<>(services.values());
    }

    /** The device's main service: the first connectable one other than a plain DLNA renderer, else the renderer, else any. */
    public DeviceService getService() {
        DeviceService any = null;
        for (DeviceService s : services.values()) {
            if (s.isConnectable() && s.getClass() != DLNAService.class) return s;
            if (any == null || s.isConnectable()) any = s;
        }
        return any;
    }

    public DeviceService getServiceByName(String name) {
        for (DeviceService s : services.values()) {
            if (name != null && name.equals(s.getServiceName())) return s;
        }
        return null;
    }

    public <T extends DeviceService> T getServiceByClass(Class<T> clazz) {
        for (DeviceService s : services.values()) {
            if (clazz.isInstance(s)) return clazz.cast(s);
        }
        return null;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public List<ConnectableDeviceListener> getListeners() {
        return listeners;
    }

    public void connect() {
        for (DeviceService s : services.values()) {
            if (!s.isConnected()) s.connect();
        }
        if (isConnected()) Util.runOnUI(() -> {
            for (ConnectableDeviceListener l : listeners) l.onDeviceReady(this);
        });
    }

    public void disconnect() {
        for (DeviceService s : services.values()) s.disconnect();
    }

    public boolean isConnected() {
        if (services.isEmpty()) return false;
        for (DeviceService s : services.values()) {
            if (s.isConnectable() && !s.isConnected()) return false;
        }
        return true;
    }

    public boolean isConnectable() {
        for (DeviceService s : services.values()) if (s.isConnectable()) return true;
        return false;
    }

    public void sendPairingKey(String pairingKey) {
        for (DeviceService s : services.values()) s.sendPairingKey(pairingKey);
    }

    public void cancelPairing() {
        for (DeviceService s : services.values()) s.cancelPairing();
    }

    public boolean hasCapability(String capability) {
        for (DeviceService s : services.values()) if (s.hasCapability(capability)) return true;
        return false;
    }

    public <T extends CapabilityMethods> T getCapability(Class<T> clazz) {
        T best = null;
        CapabilityMethods.CapabilityPriorityLevel bestLevel = null;
        for (DeviceService s : services.values()) {
            T api = s.getAPI(clazz);
            if (api == null) continue;
            CapabilityMethods.CapabilityPriorityLevel level = s.getPriorityLevel(clazz);
            if (best == null || level.ordinal() > bestLevel.ordinal()) {
                best = api;
                bestLevel = level;
            }
        }
        return best;
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", getUuid());
            json.put("ipAddress", ipAddress);
            json.put("friendlyName", friendlyName);
            json.put("modelName", modelName);
            json.put("modelNumber", modelNumber);
            json.put("manufacturer", manufacturer);
            JSONArray array = new JSONArray();
            for (DeviceService s : services.values()) array.put(s.toJSONObject());
            json.put("services", array);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public String toString() {
        return "ConnectableDevice(" + friendlyName + " " + ipAddress + ")";
    }

    // DeviceServiceListener: forwards the services' events to the device's listeners.

    @Override
    public void onConnectionRequired(DeviceService service) {
    }

    @Override
    public void onConnectionSuccess(DeviceService service) {
        if (isConnected()) {
            for (ConnectableDeviceListener l : listeners) l.onDeviceReady(this);
        }
    }

    @Override
    public void onCapabilitiesUpdated(DeviceService service, List<String> added, List<String> removed) {
        for (ConnectableDeviceListener l : listeners) l.onCapabilityUpdated(this, added, removed);
    }

    @Override
    public void onDisconnect(DeviceService service, Error error) {
        for (ConnectableDeviceListener l : listeners) l.onDeviceDisconnected(this);
    }

    @Override
    public void onConnectionFailure(DeviceService service, Error error) {
        ServiceCommandError e = error instanceof ServiceCommandError ? (ServiceCommandError) error
                : new ServiceCommandError(0, error == null ? null : error.getMessage(), error);
        for (ConnectableDeviceListener l : listeners) l.onConnectionFailed(this, e);
    }

    @Override
    public void onPairingRequired(DeviceService service, DeviceService.PairingType pairingType, Object pairingData) {
        for (ConnectableDeviceListener l : listeners) l.onPairingRequired(this, service, pairingType);
    }

    @Override
    public void onPairingSuccess(DeviceService service) {
    }

    @Override
    public void onPairingFailed(DeviceService service, Error error) {
        onConnectionFailure(service, error);
    }
}
