/*
 * Handles the reply to step 1 of SamsungLegacyService pairing. A successful reply is JSON whose
 * auth_data field holds a nested JSON string. GeneratorClientHello and request_id are taken from
 * it, request_id is stored on the service, and the hello is checked by
 * PairingCrypto.parseClientHello before step 2 starts. ackRequired decides recovery: when false, a
 * rejected hello or a request error resets pairing and reconnects; when true, both end pairing
 * through failPairing.
 */
package com.connectsdk.service;

import dramerex.PairingCrypto;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import logging.Logger;

import org.json.JSONObject;

public final class PairStep1Listener implements ResponseListener<Object> {
    public final SamsungLegacyService service;
    public final SamsungLegacyService.PairStepListener pairListener;
    /**
     * Must be non-null, because the checks below unbox it.
     */
    public final Boolean ackRequired;

    public PairStep1Listener(SamsungLegacyService.PairStepListener pairCallback, SamsungLegacyService samsungService, Boolean waitAck) {
        service = samsungService;
        pairListener = pairCallback;
        ackRequired = waitAck;
    }

    @Override
    public final void onSuccess(Object response) {
        Logger.log("SamsungLegacyService", "pairStep1: " + response.toString());
        // A non-string reply is ignored, and no listener is notified.
        if (!(response instanceof String)) return;
        String pinUrl = (String) response;
        try {
            JSONObject data = new JSONObject(pinUrl);
            String authData = data.optString("auth_data");
            JSONObject auth = new JSONObject(authData);
            String clientHello = auth.optString("GeneratorClientHello");
            String reqId = auth.optString("request_id");
            // Both values must be present; optString yields an empty string for a missing key,
            // which leads to the "response empty" failure.
            if (!clientHello.isEmpty() && !reqId.isEmpty()) {
                // request_id is stored before the hello is parsed, so it is kept even when parsing
                // fails.
                service.requestId = reqId;
                boolean parsed = PairingCrypto.parseClientHello(clientHello);
                if (parsed) {
                    SamsungLegacyService.startPairStep2(pairListener, service, ackRequired);
                } else if (!ackRequired) {
                    service.resetPairing();
                    service.connect();
                } else {
                    ServiceCommandError error = new ServiceCommandError("parseClientHello error: CTX empty!!!");
                    service.failPairing(pairListener, error);
                }
            } else {
                ServiceCommandError error = new ServiceCommandError("PairUrlForStep(1) response empty");
                service.failPairing(pairListener, error);
            }
        } catch (Exception e) {
            // Malformed JSON or a missing auth_data fails pairing, as an empty reply does.
            e.printStackTrace();
            service.failPairing(pairListener, new ServiceCommandError("PairUrlForStep(1) response invalid"));
        }
    }

    @Override
    public final void onError(ServiceCommandError error) {
        Logger.log("SamsungLegacyService", "pairStep1 onError " + error);
        if (!ackRequired) {
            service.resetPairing();
            service.connect();
        } else {
            service.failPairing(pairListener, error);
        }
    }
}
