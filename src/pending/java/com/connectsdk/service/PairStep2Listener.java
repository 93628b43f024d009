/*
 * Handles the reply to step 2 of SamsungLegacyService pairing. The JSON reply's auth_data string
 * is parsed for ClientAckMsg, request_id and session_id, and all three must be non-empty.
 * request_id then goes to the service and session_id to PairingCrypto's static sessionId before
 * the ack message is checked. A valid ack leads to sendPairingAck. A missing field, a failed
 * check, malformed JSON or a request error each end pairing through failPairing.
 */
package com.connectsdk.service;

import dramerex.PairingCrypto;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import logging.Logger;

import org.json.JSONObject;

public final class PairStep2Listener implements ResponseListener<Object> {
    public final SamsungLegacyService service;
    public final Boolean ackRequired;
    public final SamsungLegacyService.PairStepListener pairListener;

    public PairStep2Listener(SamsungLegacyService.PairStepListener pairCallback, SamsungLegacyService samsungService, Boolean waitAck) {
        service = samsungService;
        ackRequired = waitAck;
        pairListener = pairCallback;
    }

    @Override
    public final void onSuccess(Object response) {
        Logger.log("SamsungLegacyService", "pairStep2: " + response.toString());
        if (!(response instanceof String)) return;
        String pinUrl = (String) response;
        try {
            JSONObject data = new JSONObject(pinUrl);
            String authData = data.optString("auth_data");
            JSONObject auth = new JSONObject(authData);
            String clientAckMsg = auth.optString("ClientAckMsg");
            String reqId = auth.optString("request_id");
            String sessionId = auth.optString("session_id");

            if (!clientAckMsg.isEmpty() && !reqId.isEmpty() && !sessionId.isEmpty()) {
                service.requestId = reqId;
                // PairingCrypto.sessionId is static, so this value is shared process-wide, and it
                // is set before parseClientAck runs.
                PairingCrypto.sessionId = sessionId;
                boolean parsed = PairingCrypto.parseClientAck(clientAckMsg);
                if (parsed) {
                    // finalizePairing runs only when ackRequired is true, and always before
                    // sendPairingAck; when ackRequired is false, only the ack is sent.
                    if (ackRequired) {
                        SamsungLegacyService.finalizePairing(service);
                    }
                    service.sendPairingAck(pairListener);
                } else {
                    ServiceCommandError error = new ServiceCommandError("PairUrlForStep(2) parse ack failed");
                    service.failPairing(pairListener, error);
                }
            } else {
                ServiceCommandError error = new ServiceCommandError("PairUrlForStep(2) response empty");
                service.failPairing(pairListener, error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            service.failPairing(pairListener, new ServiceCommandError("PairUrlForStep(2) parse failed"));
        }
    }

    @Override
    public final void onError(ServiceCommandError error) {
        Logger.log("SamsungLegacyService", "pairStep2 onError " + error);
        // Unlike in step 1, a request error here fails pairing whatever ackRequired is.
        service.failPairing(pairListener, error);
    }
}
