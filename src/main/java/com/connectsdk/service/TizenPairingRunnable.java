/*
 * Asks the TizenService listener for FIRST_SCREEN pairing with no extra data, and does nothing
 * when no listener is set.
 */
package com.connectsdk.service;

public final class TizenPairingRunnable implements Runnable {
    public final TizenService service;

    public TizenPairingRunnable(TizenService tizenService) {
        this.service = tizenService;
    }

    public final void run() {
        TizenService tizenService = this.service;
        DeviceService.DeviceServiceListener listener = tizenService.listener;
        if (listener != null) {
            listener.onPairingRequired(tizenService, DeviceService.PairingType.FIRST_SCREEN, (Object) null);
        }
    }
}
