/*
 * Saves a pairing token on the SamsungLegacyService once the command that used it succeeds; an
 * error leaves the stored token untouched.
 */
package com.connectsdk.service;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class SamsungLegacyResponseListener implements ResponseListener<Object> {
    public final String token;
    public final SamsungLegacyService service;

    public SamsungLegacyResponseListener(SamsungLegacyService service, String token) {
        this.service = service;
        this.token = token;
    }

    @Override
    public final void onError(ServiceCommandError error) {}

    @Override
    public final void onSuccess(Object response) {
        // Saves the token captured at construction, whatever the response holds.
        service.saveToken(token);
    }
}
