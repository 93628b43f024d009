/*
 * Handles the reply to a SonyLegacyService app-list request. The JSON string is parsed into a
 * result array, and the entries of its first element become DeviceInfo records tagged with the
 * service's UUID. Those records replace the service's shared channelList, and channelListener is
 * then notified through Util.postSuccess. Errors are ignored, and non-string replies are dropped.
 */
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.device.DeviceInfo;

public final class AppListResponseListener implements ResponseListener<Object> {
    public final SonyLegacyService service;

    public AppListResponseListener(SonyLegacyService dlnaService) {
        service = dlnaService;
    }

    @Override
    public final void onSuccess(Object response) {
        if ((response instanceof String)) {
            String replyJson = (String) response;
            SonyLegacyService dlnaService = service;
            JSONArray array = SonyLegacyService.parseResultArray(replyJson);
            ArrayList<DeviceInfo> channelList = null;
            if (array == null || array.length() == 0) {
                channelList = new ArrayList<DeviceInfo>();
            } else {
                channelList = new ArrayList<DeviceInfo>();

                try {
                    // The apps are expected as a nested array at index 0; when that array is
                    // absent the method returns without touching channelList.
                    JSONArray array1 = array.optJSONArray(0);
                    if (array1 == null) {
                        return;
                    }

                    for (int i = 0; i < array1.length(); ++i) {
                        JSONObject object = (JSONObject) array1.get(i);
                        // Entries whose uri contains the screen-mirroring package name are left
                        // out of the list.
                        if (!object.optString("uri").contains("com.sony.dtv.screnmirroring")) {
                            DeviceInfo channelInfo = new DeviceInfo(dlnaService.serviceDescription.getUUID(), object.optString("uri"), object.optString("title"), object.optString("icon"));
                            channelList.add(channelInfo);
                        }
                    }
                } catch (Exception e) {
                }
            }

            // Only a non-empty result replaces the list, so an empty reply or a parse failure
            // before the first entry keeps the old channels; a failure partway through the loop
            // still publishes the entries collected before it.
            if (!channelList.isEmpty()) {
                dlnaService.channelList.clear();
                dlnaService.channelList.addAll(channelList);
                Util.postSuccess(dlnaService.channelListener, dlnaService.channelList);
            }
        }
    }

    @Override
    public final void onError(ServiceCommandError error) {
    }
}
