/*
 * Adapts a command result for one of two receivers chosen by kind. Kind 0 passes success and error
 * straight to the wrapped listener. Any other kind treats the wrapped listener as a
 * WebOSTVService.ResponseHandler and hands it only the "launchPoints" array pulled out of the JSON
 * reply. Both paths deliver through Util's post helpers.
 */
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LaunchPointsListener implements ResponseListener {

    public final ResponseListener listener;
    /**
     * Selects the relay mode. Only 0 has its own case and every other value takes the
     * launch-points path, so a new mode needs its own case above default.
     */
    public final int kind;

    public LaunchPointsListener(int kind, ResponseListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onError(ServiceCommandError error) {
        switch (kind) {
            case 0:
                Util.postError(listener, error);
                return;
            default:
                Util.postError((WebOSTVService.ResponseHandler) listener, error);
                return;
        }
    }

    @Override
    public final void onSuccess(Object response) {
        switch (kind) {
            case 0:
                Util.postSuccess(listener, response);
                return;
            default:
                try {
                    // The response must be a JSONObject holding a "launchPoints" array. A missing
                    // key is logged and posted to the listener as an error.
                    JSONArray launchPoints = (JSONArray) ((JSONObject) response).get("launchPoints");
                    Util.postSuccess((WebOSTVService.ResponseHandler) listener, launchPoints);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure reaches the handler as code 0 with the exception message,
                    // the same shape other network failures use.
                    Util.postError((WebOSTVService.ResponseHandler) listener,
                            new ServiceCommandError(0, e.getMessage(), null));
                }
                return;
        }
    }
}
