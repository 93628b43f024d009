/*
 * Handles the pairing reply received while a SamsungLegacyService tries to reconnect. A request
 * error reports the service as disconnected, while a non-empty string reply goes, with the stored
 * PairUrlListener, to handlePairUrlResponse.
 */
package com.connectsdk.service;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import logging.Logger;

public final class ReconnectPairListener implements ResponseListener<Object> {
    public final SamsungLegacyService service;
    public final PairUrlListener pairListener;

    public ReconnectPairListener(SamsungLegacyService samsungService, PairUrlListener pair) {
        service = samsungService;
        pairListener = pair;
    }

    @Override
    public final void onError(ServiceCommandError error) {
        Logger.log("SamsungLegacyService", "tryToReconnectDevice pair: " + error);
        service.notifyDisconnected();
    }

    @Override
    public final void onSuccess(Object response) {
        Logger.log("SamsungLegacyService", "tryToReconnectDevice pair: " + response);
        // A non-string or empty reply is logged and otherwise ignored, so neither the pair handler
        // nor a disconnect notice runs.
        if (!(response instanceof String)) return;
        String data = (String) response;
        if (data.isEmpty()) return;
        SamsungLegacyService.handlePairUrlResponse(service, pairListener, data);
    }
}
