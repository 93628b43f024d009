/*
 * Relays a WebOSTVService command's outcome to a caller's listener, with kind choosing the mode.
 * Kind 0 forwards the error or result unchanged. Any other kind treats the listener as a
 * LaunchPointsListener and delivers only the "launchPoints" array from the JSONObject reply.
 */
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebOsLaunchListener implements ResponseListener {
    /**
     * The value 0 forwards as is. Other values require listener to be a
     * WebOSTVService.LaunchPointsListener, because both callbacks cast it.
     */
    public final int kind;
    public final ResponseListener listener;

    public WebOsLaunchListener(int i, ResponseListener responseListener) {
        this.kind = i;
        this.listener = responseListener;
    }

    public final void onError(ServiceCommandError serviceCommandError) {
        switch (this.kind) {
            case 0:
                Util.postError(this.listener, serviceCommandError);
                return;
            default:
                Util.postError((WebOSTVService.LaunchPointsListener) this.listener, serviceCommandError);
                return;
        }
    }

    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                Util.postSuccess(this.listener, obj);
                return;
            default:
                try {
                    // A reply without a "launchPoints" key makes get throw JSONException, which is
                    // turned into an error carrying its message.
                    JSONArray jSONArray = (JSONArray) ((JSONObject) obj).get("launchPoints");
                    Util.postSuccess((WebOSTVService.LaunchPointsListener) this.listener, jSONArray);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    Util.postError((WebOSTVService.LaunchPointsListener) this.listener, new ServiceCommandError(e.getMessage()));
                    return;
                }
        }
    }
}
