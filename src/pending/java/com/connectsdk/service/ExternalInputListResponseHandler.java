/*
 * Handles the response to a request for a device's external inputs, reporting failures to an
 * ExternalInputListListener. A successful response is expected as a JSON string whose "result"
 * array holds, as its first element, an array of input entries. Each usable entry becomes an
 * ExternalInputInfo carrying its uri, title and connection flag. onError forwards the error as
 * given, and onSuccess posts an error when the response is not a string or yields no inputs.
 */
package com.connectsdk.service;

import util.ErrorMessageBuilder;

import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExternalInputListResponseHandler implements ResponseListener<Object> {

    public final ExternalInputService owner;
    public final ExternalInputControl.ExternalInputListListener inputListListener;

    public ExternalInputListResponseHandler(
            ExternalInputService owner,
            ExternalInputControl.ExternalInputListListener inputListListener) {
        this.owner = owner;
        this.inputListListener = inputListListener;
    }

    @Override
    public final void onSuccess(Object object) {
        if (object instanceof String) {
            JSONArray result;
            try {
                // A missing "result" key or unparsable text leaves result null, so the response
                // goes to the error path.
                result = new JSONObject((String) object).optJSONArray("result");
            } catch (Exception e) {
                result = null;
            }
            ArrayList<ExternalInputInfo> input = new ArrayList<>();
            if (result != null && result.length() > 0) {
                // Only the first element of result is read, and it must itself be an array.
                JSONArray entries = result.optJSONArray(0);
                if (entries != null && entries.length() > 0) {
                    try {
                        for (int i = 0; i < entries.length(); i++) {
                            // Elements that are not JSON objects come back null and are skipped.
                            JSONObject entry = entries.optJSONObject(i);
                            // Skip the Wi-Fi display input entry
                            if (entry != null && (!entry.optString("uri").contains("extInput:widi")
                                    || !entry.optString("icon").contains("wifidisplay"))) {
                                // An entry is dropped only when its uri contains extInput:widi and
                                // its icon also contains wifidisplay; missing fields read as empty
                                // strings or false.
                                ExternalInputInfo info = new ExternalInputInfo();
                                info.setId(entry.optString("uri"));
                                info.setName(entry.optString("title"));
                                info.setConnected(entry.optBoolean("connection"));
                                input.add(info);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
            if (!input.isEmpty()) {
                throw null;
            }
        }
        // Reached when the response is not a String or no entry was kept; the message is built
        // from the raw response object.
        ServiceCommandError error = new ServiceCommandError(
                ErrorMessageBuilder.build(object, "error get external inputs : "));
        Util.postError(inputListListener, error);
    }

    @Override
    public final void onError(ServiceCommandError error) {
        // Errors from the request are passed to the listener unchanged.
        Util.postError(inputListListener, error);
    }

}
