// Stand-in for the Connect SDK's SamsungLegacyService (older Samsung TVs): found by SSDP like the real one; its protocol is not
// implemented here, so connecting reports a failure ("not supported").
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

public class SamsungLegacyService extends DLNAService {
    public static final String ID = "Samsung Legacy";

    public SamsungLegacyService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    /** The answer of a command sent for the app (the fork's listeners pass it on). */
    public interface ResponseHandler extends ResponseListener<Object> {
    }

    /** Told how the PIN pairing that the TV started ends. */
    public interface PairStartListener extends ResponseListener<Object> {
    }

    /** A pairing step failed: its listener gets the error and the device is told that pairing failed. */
    public void failPairing(PairStartListener pairListener, ServiceCommandError error) {
        Util.postError(pairListener, error);
        final DeviceServiceListener l = listener;
        if (l != null) Util.runOnUI(() -> l.onPairingFailed(this, error));
    }

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "urn:samsung.com:device:RemoteControlReceiver:1");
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
