/*
 * Serves two unrelated callers, told apart by mode. Mode 0 is built from a SamsungLegacyService
 * and a token-saving listener and handles a reconnect pair request. Mode 1 is built from a
 * CastPlayer and an id and reports whether stopping playback succeeded. The untyped target and
 * callback fields are cast back according to the mode.
 */
package com.connectsdk.service;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import app.cast.player.CastPlayer;
import app.ui4.Logger2;

public final class SamsungPairOrReconnectListener implements ResponseListener<Object> {
    public final Object callback;
    public final Object target;
    public final int mode;

    public SamsungPairOrReconnectListener(SamsungLegacyService service, SamsungLegacyResponseListener responseListener) {
        mode = 0;
        target = service;
        callback = responseListener;
    }

    public SamsungPairOrReconnectListener(CastPlayer player, String id) {
        mode = 1;
        callback = player;
        target = id;
    }

    @Override
    public final void onError(ServiceCommandError error) {
        switch (mode) {
            case 0:
                Logger2.logDebug("SamsungLegacyService", "tryToReconnectDevice pair: " + error);
                ((SamsungLegacyService) target).tryToReconnectDevice();
                break;
            default:
                if (callback != null) ((CastPlayer) callback).onPlayStopped((String) target, false);
                break;
        }
    }

    @Override
    public final void onSuccess(Object response) {
        switch (mode) {
            case 0:
                Logger2.logDebug("SamsungLegacyService", "tryToReconnectDevice pair: " + response);
                break;
            default:
                // Mode 1 returns here, so only mode 0 reaches the pairing step below; a null
                // player is skipped.
                if (callback != null) ((CastPlayer) callback).onPlayStopped((String) target, true);
                return;
        }
        if (response instanceof String) {
            String str = (String) response;
            // An empty or non-String reply ends the flow without an error; otherwise the reply and
            // the token listener go to completePairStep0.
            if (!str.isEmpty()) {
                SamsungLegacyService.completePairStep0((SamsungLegacyService) target, (SamsungLegacyResponseListener) callback, str);
            }
        }
    }
}
