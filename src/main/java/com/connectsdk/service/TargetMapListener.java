/*
 * Fills SonyLegacyService.commandCache from a reply whose first result element is an array of
 * command objects, keyed by each object's "target" value. Non-String results, errors, and an empty
 * or missing array leave the cache as it was.
 */
package com.connectsdk.service;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TargetMapListener implements ResponseListener<Object> {
    public final SonyLegacyService owner;

    public TargetMapListener(SonyLegacyService sonyLegacyService) {
        this.owner = sonyLegacyService;
    }

    public final void onError(ServiceCommandError serviceCommandError) {
    }

    public final void onSuccess(Object obj) {
        if (obj instanceof String) {
            SonyLegacyService sonyLegacyService = this.owner;
            String str = (String) obj;
            HashMap<String, JSONObject> hashMap = sonyLegacyService.commandCache;
            JSONArray parseResultArray = SonyLegacyService.parseResultArray(str);
            if (parseResultArray != null && parseResultArray.length() != 0) {
                try {
                    JSONArray optJSONArray = parseResultArray.optJSONArray(0);
                    if (optJSONArray != null && optJSONArray.length() != 0) {
                        // Clearing only after a non-empty array is found keeps the old cache on an
                        // empty reply. An entry that is not an object then throws into the catch,
                        // keeping the entries read so far.
                        hashMap.clear();
                        int i = 0;
                        while (i < optJSONArray.length()) {
                            JSONObject jSONObject = (JSONObject) optJSONArray.get(i);
                            // A missing target is stored under the empty string, and a repeated
                            // target keeps its last object.
                            hashMap.put(jSONObject.optString("target"), jSONObject);
                            i++;
                        }
                    }
                } catch (Exception unused) {
                }
            }
        }
    }
}
