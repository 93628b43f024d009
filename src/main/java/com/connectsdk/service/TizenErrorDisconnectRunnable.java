/*
 * Reports a TizenService disconnect to its listener with a new, non-null Error object, unlike
 * TizenDisconnectRunnable. Nothing happens if no listener is set.
 */
package com.connectsdk.service;

public final class TizenErrorDisconnectRunnable implements Runnable {
    public final TizenService service;

    public TizenErrorDisconnectRunnable(TizenService tizenService) {
        this.service = tizenService;
    }

    public final void run() {
        TizenService tizenService = this.service;
        DeviceService.DeviceServiceListener listener = tizenService.listener;
        if (listener != null) {
            listener.onDisconnect(tizenService, new Error(""));
        }
    }
}
