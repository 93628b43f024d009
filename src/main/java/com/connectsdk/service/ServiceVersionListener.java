/*
 * Builds SonyLegacyService.serviceVersions from a version-list reply, mapping each service name to
 * a map of API name to the lowest version listed for that API. The first result element must be an
 * array of objects that carry "service" and "apis". An API with no versions is left out, and an
 * API whose versions cannot be read gets "1.0". Error replies and non-String results leave the
 * existing map untouched.
 */
package com.connectsdk.service;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ServiceVersionListener implements ResponseListener<Object> {
    public final SonyLegacyService owner;

    public ServiceVersionListener(SonyLegacyService sonyLegacyService) {
        this.owner = sonyLegacyService;
    }

    public final void onError(ServiceCommandError serviceCommandError) {
    }

    public final void onSuccess(Object obj) {
        if (obj instanceof String) {
            SonyLegacyService sonyLegacyService = this.owner;
            String str = (String) obj;
            HashMap<String, HashMap<String, String>> hashMap = sonyLegacyService.serviceVersions;
            JSONArray parseResultArray = SonyLegacyService.parseResultArray(str);
            if (parseResultArray != null && parseResultArray.length() > 0) {
                try {
                    // The cast comes before clear, so a first element that is not an array aborts
                    // into the outer catch with the old map intact. A later exception leaves the
                    // map only partly rebuilt.
                    JSONArray jSONArray = (JSONArray) parseResultArray.get(0);
                    hashMap.clear();
                    int i = 0;
                    while (i < jSONArray.length()) {
                        JSONObject optJSONObject = jSONArray.optJSONObject(i);
                        if (optJSONObject != null && optJSONObject.has("service") && optJSONObject.has("apis")) {
                            JSONArray optJSONArray = optJSONObject.optJSONArray("apis");
                            // A service whose apis array is missing or empty is skipped. A service
                            // whose apis all lack versions is stored with an empty inner map.
                            if (optJSONArray != null && optJSONArray.length() > 0) {
                                HashMap<String, String> hashMap2 = new HashMap<>();
                                int i2 = 0;
                                while (i2 < optJSONArray.length()) {
                                    JSONObject jSONObject = (JSONObject) optJSONArray.get(i2);
                                    JSONArray optJSONArray2 = jSONObject.optJSONArray("versions");
                                    if (optJSONArray2 != null && optJSONArray2.length() > 0) {
                                        String optString = jSONObject.optString("name");
                                        String str2 = "1.0";
                                        try {
                                            // keep the lowest listed version
                                            String str3 = "999.999";
                                            int i3 = 0;
                                            while (i3 < optJSONArray2.length()) {
                                                String optString2 = ((JSONObject) optJSONArray2.opt(i3)).optString("version");
                                                if (compareVersions(str3, optString2) > 0) {
                                                    str3 = optString2;
                                                }
                                                i3++;
                                            }
                                            // If the sentinel survives, or the loop throws on an
                                            // entry that is not an object, str2 keeps "1.0". For
                                            // versions 1.2, 1.0 and 2.0 the kept value is 1.0.
                                            if (!"999.999".equals(str3)) {
                                                str2 = str3;
                                            }
                                        } catch (Exception unused) {
                                        }
                                        // Repeated API names keep the last computed version, and
                                        // repeated service names keep the last inner map.
                                        hashMap2.put(optString, str2);
                                    }
                                    i2++;
                                }
                                hashMap.put(optJSONObject.optString("service"), hashMap2);
                            }
                        }
                        i++;
                    }
                } catch (Exception unused2) {
                }
            }
        }
    }

    /**
     * Compares dotted versions part by part and returns a negative, zero or positive value like
     * compareTo. Missing parts count as "0", so "2" equals "2.0", and "1.10" is greater than
     * "1.9".
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int k = 0; k < Math.max(pa.length, pb.length); k++) {
            String sa = k < pa.length ? pa[k] : "0";
            String sb = k < pb.length ? pb[k] : "0";
            int c;
            try {
                c = Integer.compare(Integer.parseInt(sa.trim()), Integer.parseInt(sb.trim()));
            } catch (NumberFormatException e) {
                // A part that is not an integer is compared as text, so an empty part sorts before
                // "1".
                c = sa.compareTo(sb);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
