/*
 * Routes the reply of one pairing or registration step to the caller's listener, chosen by an
 * integer mode. Mode 0 treats the service as a SamsungLegacyService and the listener as its
 * ResponseCallback, passing errors to failPairing and successes straight through. Any other mode
 * treats the service as a SonyLegacyService and the listener as a ConnectedListener. That path
 * posts errors unchanged and turns a successful String reply into the service's registrationNote.
 */
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui4.Logger2;

public final class SamsungDlnaStepListener implements ResponseListener {
    public final ResponseListener listener;
    /**
     * 0 selects the SamsungLegacyService path and every other value the SonyLegacyService path;
     * the casts throw if the service or listener type does not match.
     */
    public final int mode;
    public final DLNAService service;

    public SamsungDlnaStepListener(DLNAService service, ResponseListener listener, int mode) {
        this.mode = mode;
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void onError(ServiceCommandError error) {
        switch (mode) {
            case 0:
                Logger2.logDebug("SamsungLegacyService", "pairStep0 onError " + error);
                ((SamsungLegacyService) service).failPairing((SamsungLegacyService.ResponseCallback) listener, error);
                break;
            default:
                Util.postError((ConnectedListener) listener, error);
                break;
        }
    }

    @Override
    public final void onSuccess(Object response) {
        switch (mode) {
            case 0:
                Logger2.logDebug("SamsungLegacyService", "pairStep0: " + response.toString());
                Util.postSuccess((SamsungLegacyService.ResponseCallback) listener, response);
                return;
            default:
                // A non-String response skips parsing and posts the note already stored on the
                // service.
                if (response instanceof String) {
                    SonyLegacyService sony = (SonyLegacyService) service;
                    String msg = (String) response;
                    JSONArray jsonArr = SonyLegacyService.parseResultArray(msg);

                    // A missing or empty result array reports success with the current registrationNote.
                    if (jsonArr == null || jsonArr.length() == 0) {
                        Util.postSuccess((ConnectedListener) listener, sony.registrationNote);
                        return;
                    }
                    try {
                        // Takes the first object that has a model or generation key. Its model
                        // becomes the note, which is an empty string when only generation is
                        // present.
                        for (int i = 0; i < jsonArr.length(); i++) {
                            // A non-object element makes this cast throw, which ends the scan and
                            // leaves the note unchanged.
                            JSONObject jsonObj = (JSONObject) jsonArr.get(i);
                            if (jsonObj.has("model") || jsonObj.has("generation")) {
                                sony.registrationNote = jsonObj.optString("model");
                                jsonObj.optString("generation");
                                break;
                            }
                        }
                    } catch(Exception ignore) {}
                }
                String note = ((SonyLegacyService)service).registrationNote;
                Util.postSuccess((ConnectedListener)listener, note);
                break;
        }
    }
}
