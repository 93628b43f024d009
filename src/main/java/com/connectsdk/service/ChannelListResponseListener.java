/*
 * Loads a channel list for VizioService in two HTTP stages. onSuccess parses the first reply as a
 * JSON array and, when it is non-empty, captures it and sends a second GET.
 * ChannelOpenResponseListener turns that second reply into service.appPayloads, and the inner
 * listener then rebuilds service.appList from the captured channels. The stages share the
 * service's appPayloads, appList and busy flag. The outer listener receives either the count of
 * kept apps or an error.
 */
package com.connectsdk.service;


import app.device.DeviceInfo;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ExtendFromServiceCommand;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;

import app.ui4.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the channel list in two stages: on a non-empty array it fetches the app-availability
 * list, then keeps only channels whose id got a payload. service.busy stays set until the load
 * ends, on any path.
 */
public final class ChannelListResponseListener implements ResponseListener<Object> {

	public final VizioService service;
	public final ResponseListener listener;

	public ChannelListResponseListener(VizioService service, ResponseListener listener) {
		this.service = service;
		this.listener = listener;
	}
									
	@Override
	public void onError(ServiceCommandError error) {
		Logger2.INSTANCE.logDebug("VizioService", "onError " + error);
		Util.postError(listener, error);
		service.busy = false;
	}

	@Override
	public void onSuccess(Object object) {
		// Stays null when the reply is not a String or is not valid JSON, and either case falls
		// through to the error at the end.
		JSONArray devices = null;
		try {
			if (object instanceof String)
				devices = new JSONArray((String)object);
		} catch (Exception e) {
		}
		if ( devices != null && devices.length() > 0 ) {
			try {
				// get listed apps payloads
				final JSONArray channelArray = devices;
				// Receives the count posted by ChannelOpenResponseListener but ignores it and
				// reads instance.appPayloads, which that listener has just filled.
				ResponseListener<Object> responseListener = new ResponseListener<Object>() {

					@Override
					public void onSuccess(Object object) {
						ResponseListener<Object> requestListener = ChannelListResponseListener.this.listener;
						VizioService instance = ChannelListResponseListener.this.service;
						// The list is cleared before the loop, so if a cast fails partway through,
						// the list keeps the entries added before the failure while the caller
						// gets the error.
						instance.appList.clear();
						try {
							for (int ndx = 0;ndx < channelArray.length();ndx++) {
								JSONObject data = (JSONObject)channelArray.get(ndx);
								String id = data.optString("id");
								// A channel is kept only when its id has a payload and the entry
								// carries a mobileAppInfo object; for example, ids a and b with a
								// payload only for b yield one DeviceInfo.
								if (!id.isEmpty() && instance.appPayloads.containsKey(id)) {
									JSONObject info = data.optJSONObject("mobileAppInfo");
									if (info != null) {
										instance.appList.add(new DeviceInfo(
											instance.serviceDescription.getUUID(),
											id,
											data.optString("name"),
											info.optString("app_icon_image_url")));
									}
								}
							}
							// Success carries the number of kept channels, not the list itself.
							Util.postSuccess(requestListener, instance.appList.size());
							instance.busy = false;
						} catch (Exception e) {
							Util.postError(requestListener,
								new ServiceCommandError("getChannelOpenCMDList onSuccess parse Response failed" + object));
							instance.busy = false;
						}
					}

					@Override
					public void onError(ServiceCommandError error) {
						// Reached when ChannelOpenResponseListener.onError forwards a failed
						// second request, so this is where busy gets cleared for that path.
						Util.postError(ChannelListResponseListener.this.listener, error);
						ChannelListResponseListener.this.service.busy = false;
					}
				};

				VizioService instance = ChannelListResponseListener.this.service;
				ChannelOpenResponseListener openListener = new ChannelOpenResponseListener(instance, responseListener);
				ServiceCommand command = new ExtendFromServiceCommand(instance,
					"http://scfs.vizio.com/appservice/app_availability_prod.json", null, openListener);
				command.setHttpMethod("GET");
				command.send();
				// Returning skips the final error; busy is cleared later by whichever inner
				// callback runs.
				return;
			} catch (Exception e) {
			}
		}
		// Reached for a non-String, unparsable or empty reply, or when building or sending the
		// second command threw.
		Util.postError(listener, new ServiceCommandError("getChannelList onSuccess parse Response Failed: " + object));
		service.busy = false;
	}
}
