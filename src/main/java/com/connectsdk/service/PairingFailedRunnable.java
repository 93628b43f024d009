/*
 * Tells the SonyLegacyService's listener that pairing failed, passing the stored error.
 * MultiResponseListener queues it with Util.runOnUI, and the run does nothing when no listener is
 * set.
 */
package com.connectsdk.service;

import com.connectsdk.service.command.ServiceCommandError;

public final class PairingFailedRunnable implements Runnable {

    public final SonyLegacyService session;
    public final ServiceCommandError error;

    public PairingFailedRunnable(SonyLegacyService session, ServiceCommandError error) {
        this.session = session;
        this.error = error;
    }

    @Override
    public final void run() {
        DeviceService service = session;
        DeviceService.DeviceServiceListener listener = service.listener;
        if (listener != null) {
            listener.onPairingFailed(service, error);
        }
    }
}
