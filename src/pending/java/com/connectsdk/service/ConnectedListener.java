/*
 * Handles the reply to the system-information request made after pairing. Either outcome calls
 * SonyLegacyService.fetchStatusAndConnect. A 403 error also schedules a RetryFetchRunnable built
 * from this listener on the main handler.
 */
package com.connectsdk.service;

import app.ui4.MainThread;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class ConnectedListener implements ResponseListener<Object> {

    public final SonyLegacyService session;

    public ConnectedListener(SonyLegacyService session) {
        this.session = session;
    }

    @Override
    public final void onError(ServiceCommandError error) {
        SonyLegacyService service = session;
        SonyLegacyService.fetchStatusAndConnect(service);
        if (403 == error.getCode()) {
            RetryFetchRunnable retry = new RetryFetchRunnable(this);
            // The retry fires five seconds later, after the immediate fetch has already run.
            MainThread.mainHandler.postDelayed(retry, 5000L);
        }
    }

    @Override
    public final void onSuccess(Object response) {
        SonyLegacyService.fetchStatusAndConnect(session);
    }
}
