// Stand-in for the Connect SDK's BriverenTVService (LG NetCast TVs): found by SSDP like the real one; its protocol is not
// implemented here, so connecting reports a failure ("not supported").
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

public class BriverenTVService extends DeviceService {
    public static final String ID = "Netcast TV";

    public BriverenTVService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    /** LG's renderers only: another maker's TV answers the same search. */
    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "urn:schemas-upnp-org:device:MediaRenderer:1",
                d -> d.getManufacturer() != null && d.getManufacturer().toUpperCase(java.util.Locale.ROOT).contains("LG"));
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
