/*
 * Reports a TizenService connection failure to its listener, wrapping the stored message in a
 * ServiceCommandError. When no listener is set, the run does nothing.
 */
package com.connectsdk.service;

import com.connectsdk.service.command.ServiceCommandError;

public final class ConnectionErrorRunnable implements Runnable {

    public final TizenService service;
    public final String message;

    public ConnectionErrorRunnable(TizenService service, String message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public final void run() {
        int flags = TizenService.DEFAULT_FLAGS;
        DeviceService deviceService = service;
        DeviceService.Listener listener = deviceService.listener;
        if (listener != null) {
            listener.onConnectionFailure(deviceService, new ServiceCommandError(message));
        }
    }
}
