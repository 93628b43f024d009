/*
 * Turns an app-availability reply into VizioService.appPayloads, mapping each app id to the
 * app_type_payload of the first entry under chipsets["*"]. It then reports the number of mapped
 * ids to the wrapped listener. An empty, unparsable or non-String reply posts an error instead,
 * and errors from the request are logged and passed on.
 */
package com.connectsdk.service;

import dramerex.MessageFormatter;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import common.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VizioChipsetListener implements ResponseListener<Object> {
    public final ResponseListener listener;
    public final VizioService service;

    public VizioChipsetListener(VizioService vizioService, ResponseListener responseListener) {
        this.service = vizioService;
        this.listener = responseListener;
    }

    public final void onError(ServiceCommandError serviceCommandError) {
        Logger.log("VizioService", "onError " + serviceCommandError);
        Util.postError(this.listener, serviceCommandError);
    }

    public final void onSuccess(Object obj) {
        if (obj instanceof String) {
            try {
                JSONArray jSONArray = new JSONArray((String) obj);
                if (jSONArray.length() > 0) {
                    VizioService vizioService = this.service;
                    // The map is cleared before the loop, so it reflects only this reply. An entry
                    // that is not an object throws into the catch, which leaves a partial map and
                    // posts an error.
                    vizioService.appPayloads.clear();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = (JSONObject) jSONArray.get(i);
                        String optString = jSONObject.optString("id");
                        JSONObject optJSONObject = jSONObject.optJSONObject("chipsets");
                        // Apps are skipped if they lack an id, a chipsets object or a non-empty
                        // "*" array, or if their payload is empty.
                        if (!(optString.isEmpty() || optJSONObject == null)) {
                            Object opt = optJSONObject.opt("*");
                            if ((opt instanceof JSONArray) && ((JSONArray) opt).length() > 0) {
                                String optString2 = ((JSONObject) ((JSONArray) opt).get(0)).optString("app_type_payload");
                                if (!optString2.isEmpty()) {
                                    vizioService.appPayloads.put(optString, optString2);
                                }
                            }
                        }
                    }
                    // A reply whose apps are all skipped still succeeds, with a count of 0.
                    Util.postSuccess(this.listener, vizioService.appPayloads.size());
                    return;
                }
            } catch (Exception unused) {
            }
        }
        Util.postError(this.listener, new ServiceCommandError(MessageFormatter.format(obj, "Channel Open cmd response error: ")));
    }
}
