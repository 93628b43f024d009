// Stand-in for the Connect SDK's RokuService (Roku devices, External Control Protocol): found by SSDP like the real one; its protocol is not
// implemented here, so connecting reports a failure ("not supported").
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

public class RokuService extends DeviceService {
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

    @Override
    public void connect() {
        final DeviceServiceListener l = listener;
        if (l != null) Util.runOnUI(() -> l.onConnectionFailure(this, ServiceCommandError.notSupported()));
    }
}
