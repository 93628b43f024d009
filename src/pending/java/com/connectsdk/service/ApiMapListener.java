/*
 * Turns a SonyLegacyService API listing into the serviceVersions table, which maps each service
 * name to a map from API name to one chosen version string. The text reply is parsed with
 * SonyLegacyService.parseResultArray, and the first element of the result must be the array of
 * service entries. Errors are dropped, and a parse failure leaves the table as far as it was
 * filled.
 */
package com.connectsdk.service;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiMapListener implements ResponseListener<Object> {

    public final SonyLegacyService session;

    public ApiMapListener(SonyLegacyService session) {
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
            HashMap<String, HashMap<String, String>> versions = service.serviceVersions;
            if (array != null && array.length() > 0) {
                try {
                    JSONArray services = (JSONArray) array.get(0);
                    // The table is cleared only after the first element reads as an array, so a
                    // reply of the wrong shape keeps the previous table. An exception later in the
                    // loop leaves the table partly rebuilt.
                    versions.clear();
                    for (int i = 0; i < services.length(); i++) {
                        JSONObject service2 = services.optJSONObject(i);
                        // Entries missing either key, or with an empty APIs list, are skipped, and
                        // that service gets no row.
                        if (service2 != null && service2.has("service") && service2.has("apis")) {
                            JSONArray apis = service2.optJSONArray("apis");
                            if (apis != null && apis.length() > 0) {
                                HashMap<String, String> apiVersions = new HashMap<>();
                                for (int j = 0; j < apis.length(); j++) {
                                    JSONObject api = (JSONObject) apis.get(j);
                                    JSONArray vers = api.optJSONArray("versions");
                                    if (vers != null && vers.length() > 0) {
                                        String name = api.optString("name");
                                        // Pick the lowest listed version, falling back to "1.0"
                                        String version = "999.999";
                                        String resolved = "1.0";
                                        try {
                                            for (int k = 0; k < vers.length(); k++) {
                                                String v = ((JSONObject) vers.opt(k)).optString("version");
                                                // Versions compare as strings, not numbers. With
                                                // "1.1" and "1.0" the result is "1.0", but "10.0"
                                                // sorts before "2.0". A version the entry lacks
                                                // reads as the default from optString, which sorts
                                                // lowest and is then chosen.
                                                if (version.compareTo(v) > 0) {
                                                    version = v;
                                                }
                                            }
                                            // The start value survives only when no entry gave
                                            // anything lower, and then the "1.0" default stands. A
                                            // cast failure inside the loop also leaves "1.0",
                                            // because resolved is set only after the loop
                                            // finishes.
                                            if (!"999.999".equals(version)) {
                                                resolved = version;
                                            }
                                        } catch (Exception ignored) {}
                                        apiVersions.put(name, resolved);
                                    }
                                }
                                // A later entry with the same service name replaces the earlier
                                // row.
                                versions.put(service2.optString("service"), apiVersions);
                            }
                        }
                    }
                } catch (Exception ignored) {}
            }
        }
    }
}
