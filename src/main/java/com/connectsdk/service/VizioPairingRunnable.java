/*
 * Asks the VizioService listener for pairing using the service's pairingType, which is read when
 * run executes. Nothing happens if no listener is set.
 */
package com.connectsdk.service;

public final class VizioPairingRunnable implements Runnable {
    public final VizioService service;

    public VizioPairingRunnable(VizioService vizioService) {
        this.service = vizioService;
    }

    public final void run() {
        VizioService vizioService = this.service;
        DeviceService.DeviceServiceListener listener = vizioService.listener;
        if (listener != null) {
            listener.onPairingRequired(vizioService, vizioService.pairingType, (Object) null);
        }
    }
}
