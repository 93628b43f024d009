/*
 * Runnable that reports to the SamsungLegacyService listener that pairing is required. It reads
 * pairingType at run time rather than at construction and passes null as the third argument.
 */
package com.connectsdk.service;

public final class SamsungPairingRequiredRunnable implements Runnable {
    public final SamsungLegacyService service;

    public SamsungPairingRequiredRunnable(SamsungLegacyService samsungService) {
        super();
        service = samsungService;
    }

    /**
     * Notifies the service listener that pairing is required.
     */
    @Override
    public final void run() {
        if (service.listener != null)
            service.listener.onPairingRequired(service, service.pairingType, null);
    }
}
