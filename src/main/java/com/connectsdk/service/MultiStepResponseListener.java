/*
 * Routes each response callback by stepIndex. On success, step 0 logs the reply and forwards it
 * unchanged. Other steps parse the JSON result array, store a model name in the service's shared
 * extraInfo and post extraInfo. On error, step 0 hands the error to failPairing and other steps
 * post it to the listener.
 */
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import app.ui4.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

// Index 0: SamsungLegacyService pairing step 0; any other index: SonyLegacyService model lookup.
public final class MultiStepResponseListener implements ResponseListener {
    /**
     * For step 0 the service must be a SamsungLegacyService and the listener a PairStartListener.
     * For other steps they must be a SonyLegacyService and a ConnectionRefreshListener. The casts
     * below throw ClassCastException otherwise.
     */
    public final int stepIndex;
    public final DLNAService service;
    public final ResponseListener listener;

    public MultiStepResponseListener(DLNAService service, ResponseListener listener, int step) {
        stepIndex = step;
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object response) {
        switch (stepIndex) {
            case 0:
                Logger2.INSTANCE.log("SamsungLegacyService", "pairStep0: " + response.toString());
                Util.postSuccess(listener, response);
                break;
            default:
                SonyLegacyService sonyService = (SonyLegacyService) (service);
                // A non-string reply skips parsing and posts the current extraInfo.
                if (response instanceof String) {
                    String replyJson = (String) response;
                    JSONArray array = SonyLegacyService.parseResultArray(replyJson);

                    // A null or empty result array reports the previous extraInfo and returns.
                    if (array == null || array.length() == 0) {
                        Util.postSuccess(listener, sonyService.extraInfo);
                        return;
                    }
                    try {
                        for (int i = 0; i < array.length(); ++i) {
                            JSONObject object = (JSONObject) array.get(i);
                            // The first object with a model or generation key ends the search;
                            // extraInfo becomes its model, which optString turns into an empty
                            // string when only generation is present.
                            if (object.has("model") || object.has("generation")) {
                                sonyService.extraInfo = object.optString("model");
                                object.optString("generation");
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                // Parse failures are swallowed, so extraInfo is posted even when it was not
                // updated.
                Util.postSuccess(listener, sonyService.extraInfo);
                break;
        }
    }

    @Override
    public final void onError(ServiceCommandError error) {
        switch (stepIndex) {
            case 0:
                Logger2.INSTANCE.log("SamsungLegacyService", "pairStep0 onError " + error);
                SamsungLegacyService.PairStartListener pairCallback = (SamsungLegacyService.PairStartListener) (listener);
                SamsungLegacyService samsungService = (SamsungLegacyService) (service);
                samsungService.failPairing(pairCallback, error);
                break;
            default:
                ConnectionRefreshListener refreshListener = (ConnectionRefreshListener) (listener);
                Util.postError(refreshListener, error);
                break;
        }
    }
}
