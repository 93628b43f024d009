/*
 * Runnable that delivers a pairing error to the SamsungLegacyService listener through
 * onPairingFailed. The service and error are captured at construction so the call can be posted
 * and run later; it does nothing when the listener is null.
 */
package com.connectsdk.service;

import com.connectsdk.service.command.ServiceCommandError;

public final class SamsungPairingFailedRunnable implements Runnable {
    public final SamsungLegacyService service;
    public final ServiceCommandError error;

    public SamsungPairingFailedRunnable(SamsungLegacyService samsungService, ServiceCommandError error) {
        super();
        service = samsungService;
        this.error = error;
    }

    /**
     * Notifies the service listener that pairing failed.
     */
    @Override
    public final void run() {
        if (service.listener != null) {
            service.listener.onPairingFailed(service, error);
        }
    }
}
