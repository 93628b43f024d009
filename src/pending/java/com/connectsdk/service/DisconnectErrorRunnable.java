/*
 * Tells the TizenService's listener, if any, that it disconnected, passing a non-null Error where
 * DisconnectRunnable passes null.
 */
package com.connectsdk.service;

public final class DisconnectErrorRunnable implements Runnable {

    public final TizenService service;

    public DisconnectErrorRunnable(TizenService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        int flags = TizenService.DEFAULT_FLAGS;
        DeviceService deviceService = service;
        DeviceService.Listener listener = deviceService.listener;
        if (listener != null) {
            listener.onDisconnect(deviceService, new Error(""));
        }
    }
}
