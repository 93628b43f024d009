// Stand-in for the Connect SDK's DLNAService (UPnP media renderers): found by SSDP like the real one; a
// renderer needs no connection, so the device is ready at once. Media playback is not implemented here.
package com.connectsdk.service;

import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

public class DLNAService extends DeviceService {
    public static final String ID = "DLNA";

    public DLNAService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "urn:schemas-upnp-org:device:MediaRenderer:1");
    }

    @Override
    public String getServiceName() {
        return ID;
    }
}
