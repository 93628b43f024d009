/*
 * Parses the app-availability JSON array into service.appPayloads, mapping each entry's id to one
 * payload string, and reports the number of mapped ids to its listener. It serves as the second
 * stage for ChannelListResponseListener, whose inner listener reads the map this fills. Errors are
 * forwarded without touching service.busy, which is left to that listener.
 */
package com.connectsdk.service;


import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import app.ui4.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChannelOpenResponseListener implements ResponseListener<Object> {

	public final VizioService service;
	public final ResponseListener listener;
	
	public ChannelOpenResponseListener(VizioService service, ResponseListener listener) {
		this.service = service;
		this.listener = listener;
	}
	
	@Override
	public void onError(ServiceCommandError error) {
		Logger2.INSTANCE.logDebug("VizioService", "onError " + error);
		Util.postError(listener, error);
	}

	@Override
	public void onSuccess(Object object) {
		JSONArray devices = null;
		try {
			if (object instanceof String)
				devices = new JSONArray((String)object);
		} catch (Exception e) {
		}
		if ( devices != null && devices.length() > 0 ) {
			try {
				// The map is cleared first, so ids missing from this reply drop out and a stale
				// payload cannot let a channel through.
				service.appPayloads.clear();
				for (int ndx = 0;ndx < devices.length();ndx++) {
					JSONObject data = (JSONObject)devices.get(ndx);
					String id = data.optString("id");
					JSONObject chipsets = data.optJSONObject("chipsets");
					if ( !id.isEmpty() && chipsets != null ) {
						// Only the "*" key of chipsets is read. For example,
						// {"*":[{"app_type_payload":"p"}]} stores id -> p, while an empty array, a
						// non-array value or an empty payload stores nothing.
						for (Object info : new Object[]{ chipsets.opt("*") }) {
							if (info instanceof JSONArray) {
								JSONArray array = (JSONArray)info;
								if (array.length() > 0) {
									String payload = array.getJSONObject(0).optString("app_type_payload");
									if (!payload.isEmpty())
										service.appPayloads.put(id, payload);
								}
							}
						}
					}
				}
				// Posts the map size, which counts as success even when no entry qualified and the
				// size is 0.
				Util.postSuccess(listener, service.appPayloads.size());
				return;
			} catch (Exception e) {
			}
		}
		// Reached for a non-String, unparsable or empty reply, or when reading an entry throws,
		// for example when an element is not a JSONObject.
		Util.postError(listener, new ServiceCommandError("Channel Open cmd response error: " + object));
	}
}
