/*
 * Routes a command result by kind to one of three receivers. Kind 0 finishes SonyLegacyService
 * pairing on the service held in payload. Kind 1 forwards the result unchanged to a
 * SamsungLegacyService.ResponseHandler. Any other kind logs the result under the "VizioService"
 * tag and relays it to a plain ResponseListener. Payload is cast differently in each case, so kind
 * and payload must be chosen together or the cast fails.
 */
package com.connectsdk.service;

import app.ui4.Logger2;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class MultiResponseListener implements ResponseListener {

    public final Object payload;
    public final int kind;

    public MultiResponseListener(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onError(ServiceCommandError error) {
        switch (kind) {
            case 0: {
                SonyLegacyService service = (SonyLegacyService) payload;
                Util.runOnUI(new PairingFailedRunnable(service, error));
                return;
            }
            case 1:
                Util.postError((SamsungLegacyService.ResponseHandler) payload, error);
                return;
            default: {
                String message = "launch channel onError: " + error;
                Logger2.INSTANCE.logDebug("VizioService", message);
                Util.postError((ResponseListener) payload, error);
                return;
            }
        }
    }

    @Override
    public final void onSuccess(Object response) {
        switch (kind) {
            case 0: {
                SonyLegacyService service = (SonyLegacyService) payload;
                // The session is marked connected first, and the follow-up system-information
                // request reports to a ConnectionRefreshListener on the same service.
                service.connected = true;
                service.requestSystemInformation(new ConnectionRefreshListener(service));
                return;
            }
            case 1:
                Util.postSuccess((SamsungLegacyService.ResponseHandler) payload, response);
                return;
            default: {
                String message = "launch channel onSuccess: " + response;
                Logger2.INSTANCE.logDebug("VizioService", message);
                // A string reply containing BINARY_NOT_FOUND in any letter case, for example
                // "binary_not_found", is turned into an error even though it arrived as success.
                // Non-string responses always count as success.
                if (response instanceof String && ((String) response).toUpperCase().contains("BINARY_NOT_FOUND")) {
                    Util.postError((ResponseListener) payload, new ServiceCommandError("BINARY_NOT_FOUND"));
                } else {
                    Util.postSuccess((ResponseListener) payload, response);
                }
                return;
            }
        }
    }
}
