/*
 * Asks the SonyLegacyService's listener, if one is set, to start pairing with the service's
 * current pairingType and a null third argument. PairingResponseListener queues it on a 401 reply.
 */
package com.connectsdk.service;

public final class PairingRequiredRunnable implements Runnable {

    public final SonyLegacyService session;

    public PairingRequiredRunnable(SonyLegacyService session) {
        this.session = session;
    }

    @Override
    public final void run() {
        DeviceService service = session;
        DeviceService.DeviceServiceListener listener = service.listener;
        if (listener != null) {
            listener.onPairingRequired(service, service.pairingType, null);
        }
    }
}
