/*
 * Builds the SonyLegacyService app list from a result-array reply. Each entry of the first inner
 * array becomes an AppInfo.DeviceInfo tagged with the service UUID, uri, title and icon. A
 * non-empty list replaces service.channels and is posted to service.channelListener. Errors and
 * empty replies leave both untouched and post nothing.
 */
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppListListener implements ResponseListener<Object> {

    public final SonyLegacyService session;

    public AppListListener(SonyLegacyService session) {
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
            ArrayList<AppInfo.DeviceInfo> devices;
            if (array != null && array.length() != 0) {
                devices = new ArrayList<>();
                try {
                    JSONArray apps = array.optJSONArray(0);
                    if (apps != null) {
                        for (int i = 0; i < apps.length(); i++) {
                            // A non-object entry throws and stops the loop, but apps added before
                            // it are kept and still published.
                            JSONObject app = (JSONObject) apps.get(i);
                            // Skip the screen mirroring entry
                            if (!app.optString("uri").contains("com.sony.dtv.screnmirroring")) {
                                devices.add(new AppInfo.DeviceInfo(service.serviceDescription.getUUID(), app.optString("uri"), app.optString("title"), app.optString("icon")));
                            }
                        }
                    }
                } catch (Exception ignored) {}
            } else {
                devices = new ArrayList<>();
            }
            // For a reply of three apps where one is the mirroring entry, channels ends up holding
            // two items. A reply with only that entry yields no update at all.
            if (!devices.isEmpty()) {
                ArrayList<AppInfo.DeviceInfo> channels = service.channels;
                channels.clear();
                channels.addAll(devices);
                Util.postSuccess(service.channelListener, channels);
            }
        }
    }
}
