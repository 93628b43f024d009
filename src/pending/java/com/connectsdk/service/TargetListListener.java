/*
 * Fills the SonyLegacyService responseCache from a result-array reply, keying each object of the
 * first inner array by its target field. Errors are dropped.
 */
package com.connectsdk.service;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TargetListListener implements ResponseListener<Object> {

    public final SonyLegacyService session;

    public TargetListListener(SonyLegacyService session) {
        this.session = session;
    }

    @Override
    public final void onError(ServiceCommandError error) {}

    @Override
    public final void onSuccess(Object response) {
        if (response instanceof String) {
            String responseText = (String) response;
            SonyLegacyService service = session;
            JSONArray array = SonyLegacyService.parseResultArray(responseText);
            if (array != null && array.length() != 0) {
                try {
                    JSONArray arr = array.optJSONArray(0);
                    // The cache is cleared only when the new list has entries, so an empty or
                    // malformed reply keeps the old cache.
                    if (arr != null && arr.length() != 0) {
                        HashMap<String, JSONObject> cache = service.responseCache;
                        cache.clear();
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject obj = (JSONObject) arr.get(i);
                            // A repeated target keeps the last object seen, and entries without a
                            // target share one default key. A non-object entry throws and stops
                            // the loop with the cache only partly refilled.
                            cache.put(obj.optString("target"), obj);
                        }
                    }
                } catch (Exception ignored) {}
            }
        }
    }
}
