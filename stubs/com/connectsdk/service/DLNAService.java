// Stand-in for the Connect SDK's DLNAService (UPnP media renderers): found by SSDP like the real one; a
// renderer needs no connection, so the device is ready at once. Media playback is not implemented here.
package com.connectsdk.service;

import android.content.Context;

import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.upnp.DLNAHttpServer;

public class DLNAService extends DeviceService {
    public static final String ID = "DLNA";

    public DLNAService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    public DLNAService(ServiceDescription serviceDescription, ServiceConfig serviceConfig, Context context, DLNAHttpServer httpServer) {
        super(serviceDescription, serviceConfig);
    }

    /** A plain renderer is ready without connecting; the brand services built on it connect by their own protocol. */
    @Override
    public boolean isConnectable() {
        return getClass() != DLNAService.class && super.isConnectable();
    }

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "urn:schemas-upnp-org:device:MediaRenderer:1");
    }

    @Override
    public String getServiceName() {
        return ID;
    }
}
