/*
 * Response listener that calls pairWithUrl on the SamsungLegacyService with the URL fixed at
 * construction whenever a reply succeeds; it never reads the reply and ignores errors.
 */
package com.connectsdk.service;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class PairUrlListener implements ResponseListener<Object> {
    public final SamsungLegacyService service;
    public final String url;

    public PairUrlListener(SamsungLegacyService samsungService, String pairUrl) {
        service = samsungService;
        url = pairUrl;
    }

    @Override
    public final void onSuccess(Object response) {
        service.pairWithUrl(url);
    }

    @Override
    public final void onError(ServiceCommandError error) {
    }
}
