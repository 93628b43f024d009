/*
 * Handles the service's reply to pairing step one, pulling a request id and a client hello out of
 * nested JSON, then either starting step two or ending the attempt. When this step fails,
 * reconnectOnFail decides the outcome. With false, the pairing is reset and connect is called
 * again; with true, the error goes to the pairing callback.
 */
package com.connectsdk.service;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONObject;

import remote.pairing.PairingHelper;

import app.ui4.Logger2;

public final class SamsungPairStep1Listener implements ResponseListener<Object> {
    public final SamsungLegacyService service;
    public final SamsungLegacyService.PairingCallback pairingListener;
    public final Boolean reconnectOnFail;

    public SamsungPairStep1Listener(SamsungLegacyService.PairingCallback pairingListener, SamsungLegacyService service, Boolean reconnectOnFail) {
        this.service = service;
        this.pairingListener = pairingListener;
        this.reconnectOnFail = reconnectOnFail;
    }

    @Override
    public final void onError(ServiceCommandError error) {
        Logger2.logDebug("SamsungLegacyService", "pairStep1 onError " + error);
        // Unboxing the Boolean means a null flag throws here.
        if (!reconnectOnFail) {
            service.resetPairing();
            service.connect();
        } else {
            service.failPairing(pairingListener, error);
        }
    }

    @Override
    public final void onSuccess(Object response) {
        Logger2.logDebug("SamsungLegacyService", "pairStep1: " + response.toString());
        // Only String replies are handled; a reply of any other type produces no callback.
        if (response instanceof String) {
            try {
                SamsungLegacyService service = this.service;
                ResponseListener listener = this.pairingListener;
                // auth_data is itself JSON text, so it is parsed a second time. A missing key
                // gives an empty string, which fails that second parse and lands in the catch.
                String authData = new JSONObject((String) response).optString("auth_data");
                JSONObject authJson = new JSONObject(authData);
                String hello = authJson.optString("GeneratorClientHello");
                String requestId = authJson.optString("request_id");
                // optString returns an empty string for a missing key, so a missing value and an
                // empty one are treated the same.
                if (hello.isEmpty() || requestId.isEmpty()) {
                    service.failPairing(listener, new ServiceCommandError("PairUrlForStep(1) response empty"));
                } else {
                    // The request id stays on the service even if the hello then fails to parse.
                    service.requestId = requestId;
                    // When parseClientHello returns true, step two starts with the same callback
                    // and flag.
                    if (PairingHelper.parseClientHello(hello)) {
                        SamsungLegacyService.startPairStep2(listener, service, this.reconnectOnFail);
                    } else if (!reconnectOnFail) {
                        service.resetPairing();
                        service.connect();
                    } else {
                        service.failPairing(listener, new ServiceCommandError("parseClientHello error: CTX empty!!!"));
                    }
                }
            } catch (Exception e) {
                // Malformed JSON is handled like any other step-one error.
                e.printStackTrace();
                onError(new ServiceCommandError("pairStep1 response parse error: " + e.getMessage()));
            }
        }
    }
}
