/*
 * Tells the TizenService's listener, if one is set, that FIRST_SCREEN pairing is required, with a
 * null third argument.
 */
package com.connectsdk.service;

public final class PairingFirstScreenRunnable implements Runnable {

    public final TizenService service;

    public PairingFirstScreenRunnable(TizenService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        int flags = TizenService.DEFAULT_FLAGS;
        DeviceService deviceService = service;
        DeviceService.Listener listener = deviceService.listener;
        if (listener != null) {
            listener.onPairingRequired(deviceService, DeviceService.PairingType.FIRST_SCREEN, null);
        }
    }
}
