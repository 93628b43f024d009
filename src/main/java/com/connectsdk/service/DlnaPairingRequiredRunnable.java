/*
 * Runnable that tells the SonyLegacyService listener that pairing is required, passing the
 * service's pairingType and a null third argument; it is skipped when no listener is set.
 */
package com.connectsdk.service;

public final class DlnaPairingRequiredRunnable implements Runnable {
    public final SonyLegacyService service;

    public DlnaPairingRequiredRunnable(SonyLegacyService dlnaService) {
        super();
        service = dlnaService;
    }

    @Override
    public final void run() {
        if (service.listener != null)
            service.listener.onPairingRequired(service, service.pairingType, null);
    }
}
