/*
 * Wraps the stored message in a new ServiceCommandError when run and reports it to the
 * TizenService listener as a connection failure. The message is fixed at construction, while the
 * listener is read at run time and may be null.
 */
package com.connectsdk.service;

import com.connectsdk.service.command.ServiceCommandError;

public final class TizenFailureRunnable implements Runnable {
    public final String message;
    public final TizenService service;

    public TizenFailureRunnable(TizenService tizenService, String str) {
        this.service = tizenService;
        this.message = str;
    }

    public final void run() {
        TizenService tizenService = this.service;
        DeviceService.DeviceServiceListener listener = tizenService.listener;
        if (listener != null) {
            listener.onConnectionFailure(tizenService, new ServiceCommandError(this.message));
        }
    }
}
