// Stand-in for the Connect SDK's VizioService (Vizio SmartCast TVs): found by SSDP like the real one; its protocol is not
// implemented here, so connecting reports a failure ("not supported").
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

public class VizioService extends DeviceService {
    public static final String ID = "Vizio";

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

    @Override
    public void connect() {
        final DeviceServiceListener l = listener;
        if (l != null) Util.runOnUI(() -> l.onConnectionFailure(this, ServiceCommandError.notSupported()));
    }
}
