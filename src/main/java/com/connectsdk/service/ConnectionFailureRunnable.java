/*
 * Delivers a stored ServiceCommandError to the SonyLegacyService's DeviceServiceListener as a
 * connection failure. ServiceResponseListener builds one of these for each failed registration and
 * hands it to Util.runOnUI. The listener is read only when run executes, and when no listener is
 * set the report is dropped.
 */
package com.connectsdk.service;

import com.connectsdk.service.command.ServiceCommandError;

public final class ConnectionFailureRunnable implements Runnable {
    public final ServiceCommandError error;
    public final SonyLegacyService service;

    public ConnectionFailureRunnable(SonyLegacyService sonyLegacyService, ServiceCommandError serviceCommandError) {
        this.service = sonyLegacyService;
        this.error = serviceCommandError;
    }

    public final void run() {
        SonyLegacyService sonyLegacyService = this.service;
        DeviceService.DeviceServiceListener listener = sonyLegacyService.listener;
        if (listener != null) {
            listener.onConnectionFailure(sonyLegacyService, this.error);
        }
    }
}
