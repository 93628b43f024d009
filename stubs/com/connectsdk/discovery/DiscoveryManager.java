// Stand-in for the Connect SDK's DiscoveryManager: registers services with the discovery providers that
// find them, groups the services found into devices by IP address, reports devices added, updated and
// lost, and keeps each service's config (the webOS client key) across runs in SharedPreferences.
package com.connectsdk.discovery;

import android.content.Context;
import android.content.SharedPreferences;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.WebOSTVService;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.config.WebOSTVServiceConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryManager implements DiscoveryProviderListener {
    public enum PairingLevel { OFF, ON, PROTECTED }

    private static DiscoveryManager instance;

    private final Context context;
    private final SharedPreferences store;
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private final Map<String, Class<? extends DeviceService>> serviceClasses = new ConcurrentHashMap<>();
    private final Map<Class<? extends DiscoveryProvider>, DiscoveryProvider> providers = new ConcurrentHashMap<>();
    private final Map<String, ConnectableDevice> devices = new ConcurrentHashMap<>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private boolean started;

    private DiscoveryManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.store = this.context.getSharedPreferences("connect_sdk_services", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) instance = new DiscoveryManager(context);
    }

    public static synchronized DiscoveryManager getInstance() {
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) instance.stop();
        instance = null;
    }

    public Context getContext() { return context; }
    public PairingLevel getPairingLevel() { return pairingLevel; }
    public void setPairingLevel(PairingLevel pairingLevel) { this.pairingLevel = pairingLevel; }

    public void addListener(DiscoveryManagerListener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        for (ConnectableDevice device : devices.values()) {
            Util.runOnUI(() -> listener.onDeviceAdded(this, device));
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    public void registerDeviceService(Class<? extends DeviceService> serviceClass, Class<? extends DiscoveryProvider> providerClass) {
        registerDeviceService(serviceClass, providerClass, true);
    }

    /** Registers a service with the provider that finds it; a service not enabled is left out. */
    public void registerDeviceService(Class<? extends DeviceService> serviceClass, Class<? extends DiscoveryProvider> providerClass, boolean enabled) {
        if (!enabled || serviceClass == null || providerClass == null) return;
        DiscoveryFilter filter;
        try {
            filter = (DiscoveryFilter) serviceClass.getMethod("discoveryFilter").invoke(null);
        } catch (Exception e) {
            return;
        }
        if (filter == null) return;
        serviceClasses.put(filter.getServiceId(), serviceClass);
        DiscoveryProvider provider = providers.get(providerClass);
        if (provider == null) {
            try {
                try {
                    provider = providerClass.getConstructor(Context.class).newInstance(context);
                } catch (NoSuchMethodException e) {
                    provider = providerClass.getConstructor().newInstance();
                }
            } catch (Exception e) {
                return;
            }
            provider.addListener(this);
            providers.put(providerClass, provider);
            if (started) provider.start();
        }
        provider.addDeviceFilter(filter);
    }

    public void start() {
        started = true;
        for (DiscoveryProvider provider : providers.values()) provider.start();
    }

    public void stop() {
        started = false;
        for (DiscoveryProvider provider : providers.values()) provider.stop();
    }

    public Map<String, ConnectableDevice> getAllDevices() {
        return devices;
    }

    public Map<String, ConnectableDevice> getCompatibleDevices() {
        return devices;
    }

    // ---- service configs kept across runs

    public void saveServiceConfig(ServiceConfig config) {
        if (config == null || config.getServiceUUID() == null) return;
        String key = config instanceof WebOSTVServiceConfig ? ((WebOSTVServiceConfig) config).getClientKey() : null;
        if (key == null) store.edit().remove(config.getServiceUUID()).apply();
        else store.edit().putString(config.getServiceUUID(), key).apply();
    }

    private ServiceConfig configFor(Class<? extends DeviceService> serviceClass, ServiceDescription description) {
        if (WebOSTVService.class.isAssignableFrom(serviceClass)) {
            return new WebOSTVServiceConfig(description.getUUID(), store.getString(description.getUUID(), null));
        }
        return new ServiceConfig(description);
    }

    // ---- DiscoveryProviderListener

    @Override
    public void onServiceAdded(DiscoveryProvider provider, ServiceDescription description) {
        if (description == null || description.getIpAddress() == null) return;
        Class<? extends DeviceService> serviceClass = serviceClasses.get(description.getServiceID());
        if (serviceClass == null) return;
        boolean added = false;
        ConnectableDevice device;
        synchronized (devices) {
            device = devices.get(description.getIpAddress());
            if (device == null) {
                device = new ConnectableDevice(description);
                devices.put(description.getIpAddress(), device);
                added = true;
            } else {
                device.update(description);
            }
            DeviceService existing = device.getServiceByClass(serviceClass);
            if (existing != null) {
                existing.setServiceDescription(description);
            } else {
                try {
                    DeviceService service = serviceClass.getConstructor(ServiceDescription.class, ServiceConfig.class)
                            .newInstance(description, configFor(serviceClass, description));
                    service.setConnectable(true);
                    device.addService(service);
                } catch (Exception e) {
                    if (added) devices.remove(description.getIpAddress());
                    return;
                }
            }
        }
        final ConnectableDevice found = device;
        final boolean isNew = added;
        Util.runOnUI(() -> {
            for (DiscoveryManagerListener l : listeners) {
                if (isNew) l.onDeviceAdded(this, found);
                else l.onDeviceUpdated(this, found);
            }
        });
    }

    @Override
    public void onServiceRemoved(DiscoveryProvider provider, ServiceDescription description) {
        if (description == null || description.getIpAddress() == null) return;
        ConnectableDevice device = devices.get(description.getIpAddress());
        if (device == null) return;
        Class<? extends DeviceService> serviceClass = serviceClasses.get(description.getServiceID());
        DeviceService service = serviceClass == null ? null : device.getServiceByClass(serviceClass);
        if (service != null) device.removeService(service);
        if (!device.getServices().isEmpty()) return;
        devices.remove(description.getIpAddress());
        Util.runOnUI(() -> {
            for (DiscoveryManagerListener l : listeners) l.onDeviceRemoved(this, device);
        });
    }

    @Override
    public void onServiceDiscoveryFailed(DiscoveryProvider provider, ServiceCommandError error) {
        Util.runOnUI(() -> {
            for (DiscoveryManagerListener l : listeners) l.onDiscoveryFailed(this, error);
        });
    }

    List<DiscoveryProvider> providers() {
        return new ArrayList<>(providers.values());
    }
}
