/*
 * Runnable that hands a pairing error to the SonyLegacyService listener through onPairingFailed,
 * so the call can be posted and run later; it does nothing when no listener is set.
 */
package com.connectsdk.service;

import com.connectsdk.service.command.ServiceCommandError;

public final class DlnaPairingFailedRunnable implements Runnable {
    public final SonyLegacyService service;
    public final ServiceCommandError error;

    public DlnaPairingFailedRunnable(SonyLegacyService dlnaService, ServiceCommandError error) {
        super();
        service = dlnaService;
        this.error = error;
    }

    @Override
    public final void run() {
        if (service.listener != null) {
            service.listener.onPairingFailed(service, error);
        }
    }
}
