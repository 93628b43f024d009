/*
 * Runnable that tells the service's listener pairing is needed, passing the service's pairing type
 * and a null third argument.
 */
package com.connectsdk.service;

public final class PairingRequiredNotifier implements Runnable {
    public final VizioService svc;

    public PairingRequiredNotifier(VizioService svc) {
        this.svc = svc;
    }

    @Override
    public void run() {
        // The listener is read when run executes, so one cleared after posting gets no call.
        if (svc.listener != null)
            svc.listener.onPairingRequired(svc, svc.pairingType, null);
    }
}
