/*
 * Handles the reply to the second pairing step by decoding the nested auth_data JSON, storing the
 * request and session ids, checking the client acknowledgement through PairingHelper, and then
 * completing or failing pairing through the stored callback. Request errors, empty fields, a
 * rejected acknowledgement and parse exceptions all end in failPairing.
 */
package com.connectsdk.service;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONObject;

import remote.pairing.PairingHelper;

import app.ui4.Logger2;

public final class SamsungPairStep2Listener implements ResponseListener<Object> {
    /**
     * When true, a service whose acknowledgement is accepted is marked paired before
     * completePairing is called.
     */
    public final Boolean ackRequired;
    public final SamsungLegacyService service;
    public final SamsungLegacyService.PairingCallback pairingListener;

    public SamsungPairStep2Listener(SamsungLegacyService.PairingCallback pairingListener, SamsungLegacyService service, Boolean ackRequired) {
        this.service = service;
        this.ackRequired = ackRequired;
        this.pairingListener = pairingListener;
    }

    @Override
    public final void onError(ServiceCommandError error) {
        Logger2.logDebug("SamsungLegacyService", "pairStep2 onError " + error);
        service.failPairing(pairingListener, error);
    }

    @Override
    public final void onSuccess(Object response) {
        Logger2.logDebug("SamsungLegacyService", "pairStep2: " + response.toString());
        // A non-string response is only logged; the pairing callback gets no result.
        if (response instanceof String) {
            try {
                SamsungLegacyService service = this.service;
                ResponseListener listener = this.pairingListener;
                // auth_data is itself a JSON string, so it is parsed a second time.
                String authData = new JSONObject((String) response).optString("auth_data");
                JSONObject authJson = new JSONObject(authData);
                String ack = authJson.optString("ClientAckMsg");
                String requestId = authJson.optString("request_id");
                String sessionId = authJson.optString("session_id");
                // All three fields are required; any empty one fails pairing.
                if (ack.isEmpty() || requestId.isEmpty() || sessionId.isEmpty()) {
                    service.failPairing(listener, new ServiceCommandError("PairUrlForStep(2) response empty"));
                } else {
                    // The request and session ids are stored before the acknowledgement check, so
                    // they stay set even when parseClientAcknowledge rejects it.
                    service.requestId = requestId;
                    // sessionId is set through the PairingHelper class, not through an instance.
                    PairingHelper.sessionId = sessionId;
                    if (PairingHelper.parseClientAcknowledge(ack)) {
                        // markPaired runs only when ackRequired is true; completePairing runs
                        // either way.
                        if (ackRequired) SamsungLegacyService.markPaired(service);
                        service.completePairing(listener);
                    } else {
                        service.failPairing(listener, new ServiceCommandError("PairUrlForStep(2) parse ack failed"));
                    }
                }
            } catch (Exception e) {
                // Malformed JSON is printed and fails pairing.
                e.printStackTrace();
                // The try block also covers parseClientAcknowledge, markPaired and
                // completePairing, so an exception thrown by any of them is reported with this
                // same parse-failure message.
                service.failPairing(pairingListener, new ServiceCommandError("PairUrlForStep(2) parse response failed"));
            }
        }
    }
}
