/*
 * Tells the TizenService's listener, if any, that it disconnected with a null error, whereas
 * DisconnectErrorRunnable passes an Error object.
 */
package com.connectsdk.service;

public final class DisconnectRunnable implements Runnable {

    public final TizenService service;

    public DisconnectRunnable(TizenService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        int flags = TizenService.DEFAULT_FLAGS;
        DeviceService deviceService = service;
        DeviceService.Listener listener = deviceService.listener;
        if (listener != null) {
            listener.onDisconnect(deviceService, null);
        }
    }
}
