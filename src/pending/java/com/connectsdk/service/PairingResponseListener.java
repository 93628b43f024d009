/*
 * Handles the reply to a SonyLegacyService pairing request and posts the outcome to the UI thread.
 * Errors are sorted by code: 401 asks for pairing, 500 becomes a BLOCKED connection failure, a
 * null error gets its own message, and other errors pass through. A string reply either reports
 * the full device list as error 42000, or marks the service connected and requests system
 * information for ConnectedListener.
 */
package com.connectsdk.service;

import dramerex.ChromecastFilter;

import app.ui4.Logger2;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.Locale;

public final class PairingResponseListener implements ResponseListener<Object> {

    public final SonyLegacyService session;

    public PairingResponseListener(SonyLegacyService session) {
        this.session = session;
    }

    @Override
    public final void onError(ServiceCommandError error) {
        SonyLegacyService service = session;
        if (error == null) {
            Util.runOnUI(new ConnectionFailureRunnable(service, new ServiceCommandError("error to show Pair Code")));
            return;
        }
        error.getCode();
        error.getMessage();
        if (401 == error.getCode()) {
            Util.runOnUI(new PairingRequiredRunnable(service));
            return;
        }
        if (500 == error.getCode()) {
            Util.runOnUI(new ConnectionFailureRunnable(service, new ServiceCommandError("BLOCKED")));
            return;
        }
        Util.runOnUI(new ConnectionFailureRunnable(service, error));
    }

    @Override
    public final void onSuccess(Object response) {
        if (response instanceof String) {
            String lower = ((String) response).toLowerCase(Locale.ROOT);
            String concatenated = ChromecastFilter.concatTwoStrings("response: ", lower);
            SonyLegacyService service = session;
            Logger2.logDebug("SonyLegacyService", concatenated);
            // The TV refuses registration when its paired-device list is full
            if (lower.contains("error") && (lower.contains("42000") || lower.contains("cannot register any more"))) {
                ServiceCommandError pairError = new ServiceCommandError(42000, "TOO_MANY_PAIRED_DEVICES");
                Util.runOnUI(new ConnectionFailureRunnable(service, pairError));
            } else {
                // The service is flagged connected before the system-information request is sent.
                service.connected = true;
                service.requestSystemInformation(new ConnectedListener(service));
            }
        }
    }
}
