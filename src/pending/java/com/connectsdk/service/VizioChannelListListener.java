/*
 * Loads VizioService.channelList in two steps. The channel-list reply is parsed as a JSON array,
 * then an app-availability list is fetched with a GET through VizioChipsetListener, which fills
 * appPayloads. The inner listener then keeps only apps whose id has a payload. The caller's
 * listener receives the number of channels kept or an error, and each ending path shown resets
 * loadingChannels to false.
 */
package com.connectsdk.service;

import dramerex.MessageFormatter;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ExtendFromServiceCommand;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import common.Logger;
import model.ChannelInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VizioChannelListListener implements ResponseListener<Object> {
    public final ResponseListener listener;
    public final VizioService service;

    public VizioChannelListListener(VizioService vizioService, ResponseListener responseListener) {
        this.service = vizioService;
        this.listener = responseListener;
    }

    public final void onError(ServiceCommandError serviceCommandError) {
        Logger.log("VizioService", "onError " + serviceCommandError);
        Util.postError(this.listener, serviceCommandError);
        // Cleared here, as on the other ending paths of the load.
        this.service.loadingChannels = false;
    }

    public final void onSuccess(Object obj) {
        if (obj instanceof String) {
            try {
                JSONArray jSONArray = new JSONArray((String) obj);
                // An empty channel list skips the app lookup and ends in the error below.
                if (jSONArray.length() > 0) {
                    ResponseListener<Object> channelInfoListener = new ResponseListener<Object>() {
                        public final void onError(ServiceCommandError serviceCommandError) {
                            Util.postError(VizioChannelListListener.this.listener, serviceCommandError);
                            VizioChannelListListener.this.service.loadingChannels = false;
                        }

                        public final void onSuccess(Object obj) {
                            // apps is the channel-list array captured from the outer reply. obj
                            // here is only the payload count from VizioChipsetListener and is used
                            // just in the error message.
                            JSONArray apps = jSONArray;
                            ResponseListener responseListener = VizioChannelListListener.this.listener;
                            VizioService vizioService = VizioChannelListListener.this.service;
                            // The list is rebuilt from scratch. An entry that is not an object
                            // aborts into the catch, which keeps the channels added so far and
                            // posts an error instead of a count.
                            vizioService.channelList.clear();
                            int i = 0;
                            try {
                                while (i < apps.length()) {
                                    JSONObject jSONObject = (JSONObject) apps.get(i);
                                    String optString = jSONObject.optString("id");
                                    // A channel is kept only if its id has an entry in appPayloads
                                    // and it carries a mobileAppInfo object, which supplies the
                                    // icon URL. For example, ids a and b with only a in
                                    // appPayloads yield one ChannelInfo.
                                    if (!optString.isEmpty() && vizioService.appPayloads.containsKey(optString)) {
                                        JSONObject optJSONObject = jSONObject.optJSONObject("mobileAppInfo");
                                        if (optJSONObject != null) {
                                            vizioService.channelList.add(new ChannelInfo(vizioService.serviceDescription.getUUID(), optString, jSONObject.optString("name"), optJSONObject.optString("app_icon_image_url")));
                                        }
                                    }
                                    i++;
                                }
                                Util.postSuccess(responseListener, vizioService.channelList.size());
                                vizioService.loadingChannels = false;
                            } catch (Exception unused) {
                                Util.postError(responseListener, new ServiceCommandError(MessageFormatter.format(obj, "getChannelOpenCMDList onSuccess parse Response failed")));
                                vizioService.loadingChannels = false;
                            }
                        }
                    };
                    VizioService vizioService = this.service;
                    // Chaining through VizioChipsetListener fills appPayloads before
                    // channelInfoListener filters against it.
                    ServiceCommand command = new ExtendFromServiceCommand<>(vizioService, "http://scfs.vizio.com/appservice/app_availability_prod.json", null, new VizioChipsetListener(vizioService, channelInfoListener));
                    command.setHttpMethod("GET");
                    command.send();
                    return;
                }
            } catch (Exception unused) {
            }
        }
        // Reached for a non-String reply, unparsable JSON, an empty array, or an exception while
        // building or sending the lookup.
        ServiceCommandError error = new ServiceCommandError(MessageFormatter.format(obj, "getChannelList onSuccess parse Response Failed: "));
        Util.postError(this.listener, error);
        this.service.loadingChannels = false;
    }
}
