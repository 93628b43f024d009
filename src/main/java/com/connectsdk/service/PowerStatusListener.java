/*
 * Scans a power-status reply, parsed by SonyLegacyService.parseResultArray, for the first result
 * object whose "status" field equals "active" or "standby", ignoring case. Whether such an entry
 * is found, the reply holds none, or parsing throws, onSuccess returns without touching the
 * service. onError ignores the error.
 */
package com.connectsdk.service;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PowerStatusListener implements ResponseListener<Object> {
    public final SonyLegacyService owner;

    public PowerStatusListener(SonyLegacyService sonyLegacyService) {
        this.owner = sonyLegacyService;
    }

    public final void onError(ServiceCommandError serviceCommandError) {
    }

    public final void onSuccess(Object obj) {
        if (obj instanceof String) {
            JSONArray resultArray = SonyLegacyService.parseResultArray((String) obj);
            if (resultArray != null && resultArray.length() != 0) {
                int i = 0;
                try {
                    // Entries that are not objects or that lack "status" are skipped, and the loop
                    // stops at the first matching one.
                    while (i < resultArray.length()) {
                        Object obj2 = resultArray.get(i);
                        if ((obj2 instanceof JSONObject) && ((JSONObject) obj2).has("status")) {
                            String optString = ((JSONObject) obj2).optString("status");
                            if (optString.equalsIgnoreCase("active") || optString.equalsIgnoreCase("standby")) {
                                return;
                            }
                        }
                        i++;
                    }
                } catch (Exception unused) {
                }
            }
        }
    }
}
