/*
 * Handles the reply to a SonyLegacyService system-information request: success and failure both
 * call queryDeviceState on the owner, and an HTTP 403 also schedules one ConnectedRetryRunnable
 * after a 5000 delay.
 */
package com.connectsdk.service;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import app.ui4.MainThread;

public final class ConnectionRefreshListener implements ResponseListener<Object> {
    public final SonyLegacyService owner;

    public ConnectionRefreshListener(SonyLegacyService sonyLegacyService) {
        this.owner = sonyLegacyService;
    }

    public final void onError(ServiceCommandError serviceCommandError) {
        SonyLegacyService.queryDeviceState(this.owner);
        if (403 == serviceCommandError.getCode()) {
            // The retry passes no listener, so it never schedules further retries through this
            // class.
            MainThread.mainHandler.postDelayed(new ConnectedRetryRunnable(this), 5000L);
        }
    }

    public final void onSuccess(Object obj) {
        SonyLegacyService.queryDeviceState(this.owner);
    }
}
