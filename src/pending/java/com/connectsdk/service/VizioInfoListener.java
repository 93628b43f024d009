/*
 * Loads Vizio settings from a JSON reply into service.settings, a map from each item's CNAME to
 * its VALUE, and reports the number of stored settings as success. The reply counts only when
 * STATUS.RESULT equals SUCCESS in any case and ITEMS is non-empty. Every other outcome, including
 * a parse exception, falls through to one error carrying the reply prefixed with "response error:
 * ".
 */
package com.connectsdk.service;

import dramerex.StringBuilderHelper;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VizioInfoListener implements ResponseListener<Object> {

    public final VizioService service;

    public VizioInfoListener(VizioService service) {
        this.service = service;
    }

    @Override
    public final void onError(ServiceCommandError error) {
        Util.postError(null, error);
    }

    @Override
    public final void onSuccess(Object response) {
        VizioService vizio = service;
        if (response instanceof String) {
            try {
                JSONObject jsonObject = new JSONObject((String) response);
                JSONObject status = jsonObject.optJSONObject("STATUS");
                if (status != null && "SUCCESS".equalsIgnoreCase(status.optString("RESULT"))) {
                    JSONArray items = jsonObject.optJSONArray("ITEMS");
                    if (items != null && items.length() > 0) {
                        if (vizio.settings == null) {
                            vizio.settings = new HashMap<>();
                        }
                        // The map is cleared before it is filled, so a reply whose items all lack
                        // a CNAME empties it and ends in the error below.
                        vizio.settings.clear();
                        for (int i = 0; i < items.length(); i++) {
                            Object entry = items.get(i);
                            if (entry instanceof JSONObject && !((JSONObject) entry).optString("CNAME").isEmpty()) {
                                vizio.settings.put(((JSONObject) entry).optString("CNAME"), ((JSONObject) entry).optString("VALUE"));
                            }
                        }
                        // For a reply with three items where two have a CNAME, success posts 2.
                        if (!vizio.settings.isEmpty()) {
                            Util.postSuccess(null, vizio.settings.size());
                            return;
                        }
                    }
                }
            } catch (Exception ignored) {}
        }
        Util.postError(null, new ServiceCommandError(StringBuilderHelper.buildWithPrefix(response, "response error: ")));
    }
}
