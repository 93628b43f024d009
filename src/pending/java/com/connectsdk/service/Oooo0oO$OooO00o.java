/*
 * Handles the reply to the external-input status request by parsing its JSON and turning each
 * input entry into an ExternalInputInfo. The list goes to the stored listener, while a non-string
 * reply, unparseable JSON or an empty result posts an error instead.
 */
package com.connectsdk.service;

import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// Turns the avContent input status response into a list of external inputs
public final class Oooo0oO$OooO00o implements ResponseListener<Object> {
    public final Oooo0oO OooO0O0;
    /**
     * Receives the list through Util.postSuccess or the failure through Util.postError.
     */
    public final ExternalInputControl.ExternalInputListListener OooO00o;

    public Oooo0oO$OooO00o(Oooo0oO service, ExternalInputControl.ExternalInputListListener listener) {
        this.OooO0O0 = service;
        this.OooO00o = listener;
    }
    @Override
    public void onSuccess(Object obj) {
        if (obj instanceof String) {
            String str = (String) obj;
            // A parse failure leaves json null, which is then handled like an empty result.
            JSONArray result = null;
            JSONArray json = null;
            try {
                JSONObject response = new JSONObject(str);
                if (response != null) {
                    JSONArray jsonArray = response.optJSONArray("result");
                    if (jsonArray != null) {
                        result = jsonArray;
                    }
                }
                json = result;
            } catch (Exception e) {}
            ArrayList arrayList = new ArrayList();
            if (json != null && json.length() > 0) {
                // Only the first element of result is read, as the array of inputs; e.g.
                // {"result":[[{"uri":"extInput:hdmi?port=1","title":"HDMI 1","connection":true}]]}
                // yields one input with that uri as id, HDMI 1 as name and connected true.
                JSONArray inputs = json.optJSONArray(0);
                if (inputs != null && inputs.length() > 0) {
                    // An exception inside the loop ends it, but entries already added are kept.
                    try {
                        for (int i = 0; i < inputs.length(); i++) {
                            JSONObject input = inputs.optJSONObject(i);
                            if (input != null) {
                                // Wi-Fi display inputs are left out
                                if (!input.optString("uri").contains("extInput:widi") || !input.optString("icon").contains("wifidisplay")) {
                                    ExternalInputInfo externalInputInfo = new ExternalInputInfo();
                                    externalInputInfo.setId(input.optString("uri"));
                                    externalInputInfo.setName(input.optString("title"));
                                    externalInputInfo.setConnected(input.optBoolean("connection"));
                                    arrayList.add(externalInputInfo);
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            }
            // An empty list, whether there were no entries or all were filtered out, falls through
            // to the error below.
            if (!arrayList.isEmpty()) {
                Util.postSuccess(this.OooO00o, arrayList);
                return;
            }
        }
        // Reached for non-string replies and empty lists; the message combines the reply object
        // with a fixed text.
        Util.postError(this.OooO00o, new ServiceCommandError(helpers.Strings.concat(obj, "error get external inputs : ")));
    }

    @Override
    public void onError(ServiceCommandError serviceCommandError) {
        // Transport errors are passed on unchanged.
        Util.postError(this.OooO00o, serviceCommandError);
    }
}
