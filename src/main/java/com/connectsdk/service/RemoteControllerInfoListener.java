package com.connectsdk.service;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Written from SonyLegacyService.requestRemoteControllerInfo, its only caller (the first commit lacks it):
 * the TV's getRemoteControllerInfo reply, [{bundle info}, [{"name","value"}…]], adds the TV's own IRCC codes
 * to the service's key table, so that sendKeyValue sends the codes that this TV knows.
 */
public final class RemoteControllerInfoListener implements ResponseListener<Object> {
    public final SonyLegacyService owner;

    public RemoteControllerInfoListener(SonyLegacyService sonyLegacyService) {
        this.owner = sonyLegacyService;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
    }

    @Override
    public final void onSuccess(Object obj) {
        if (!(obj instanceof String)) return;
        JSONArray result = SonyLegacyService.parseResultArray((String) obj);
        if (result == null) return;
        for (int i = 0; i < result.length(); i++) {
            JSONArray codes = result.optJSONArray(i);
            if (codes == null) continue;
            for (int j = 0; j < codes.length(); j++) {
                JSONObject code = codes.optJSONObject(j);
                if (code != null && !code.optString("name").isEmpty() && !code.optString("value").isEmpty()) {
                    owner.irccCodes.put(code.optString("name"), code.optString("value"));
                }
            }
        }
    }
}
