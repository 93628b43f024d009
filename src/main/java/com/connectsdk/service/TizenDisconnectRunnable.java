/*
 * Tells the TizenService listener of a disconnect with a null Error, unlike
 * TizenErrorDisconnectRunnable. Nothing happens if no listener is set.
 */
package com.connectsdk.service;

public final class TizenDisconnectRunnable implements Runnable {
    public final TizenService service;

    public TizenDisconnectRunnable(TizenService tizenService) {
        this.service = tizenService;
    }

    public final void run() {
        TizenService tizenService = this.service;
        DeviceService.DeviceServiceListener listener = tizenService.listener;
        if (listener != null) {
            listener.onDisconnect(tizenService, (Error) null);
        }
    }
}
