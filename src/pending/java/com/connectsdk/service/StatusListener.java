/*
 * Reads a SonyLegacyService status reply. The text is parsed with
 * SonyLegacyService.parseResultArray, then scanned for the first object whose status is active or
 * standby, compared without regard to case. Errors are dropped.
 */
package com.connectsdk.service;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StatusListener implements ResponseListener<Object> {

    public final SonyLegacyService session;

    public StatusListener(SonyLegacyService session) {
        this.session = session;
    }

    @Override
    public final void onError(ServiceCommandError error) {}

    @Override
    public final void onSuccess(Object response) {
        if (response instanceof String) {
            JSONArray array = SonyLegacyService.parseResultArray((String) response);
            if (array != null && array.length() != 0) {
                try {
                    for (int i = 0; i < array.length(); i++) {
                        Object entry = array.get(i);
                        if (entry instanceof JSONObject && ((JSONObject) entry).has("status")) {
                            String status = ((JSONObject) entry).optString("status");
                            if (status.equalsIgnoreCase("active") || status.equalsIgnoreCase("standby")) {
                                // The scan stops at the first match. Non-object entries and other
                                // status values are passed over, and a parse error ends the scan
                                // quietly.
                                break;
                            }
                        }
                    }
                } catch (Exception ignored) {}
            }
        }
    }
}
