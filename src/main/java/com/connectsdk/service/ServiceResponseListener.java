/*
 * Handles command replies for two services, with kind choosing which. Kind 0 reads the reply as a
 * SonyLegacyService registration result: it either marks the service connected and starts a
 * system-information request, or reports a pairing request or a connection failure through
 * Util.runOnUI. Any other kind reads the reply as VizioService settings JSON and loads
 * settingValues. The service field is cast to the matching class on every call, so kind must agree
 * with the service passed in.
 */
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import app.ui4.Logger2;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ServiceResponseListener implements ResponseListener {
    /**
     * The value 0 selects the SonyLegacyService paths; every other value selects the VizioService
     * paths.
     */
    public final int kind;
    public final DeviceService service;

    public ServiceResponseListener(DeviceService deviceService, int i) {
        this.kind = i;
        this.service = deviceService;
    }

    public final void onError(ServiceCommandError serviceCommandError) {
        switch (this.kind) {
            case 0:
                SonyLegacyService sonyLegacyService = (SonyLegacyService) this.service;
                // A null error has no code to inspect, so it is reported as a generic failure.
                if (serviceCommandError == null) {
                    Util.runOnUI(new ConnectionFailureRunnable(sonyLegacyService, new ServiceCommandError("error to show Pair Code")));
                    return;
                }
                serviceCommandError.getCode();
                serviceCommandError.getMessage();
                // HTTP 401 asks the listener for pairing instead of failing. 500 becomes a BLOCKED
                // failure, and any other code passes the error through unchanged.
                if (401 == serviceCommandError.getCode()) {
                    Util.runOnUI(new DlnaPairingRequiredRunnable(sonyLegacyService));
                    return;
                } else if (500 == serviceCommandError.getCode()) {
                    Util.runOnUI(new ConnectionFailureRunnable(sonyLegacyService, new ServiceCommandError("BLOCKED")));
                    return;
                } else {
                    Util.runOnUI(new ConnectionFailureRunnable(sonyLegacyService, serviceCommandError));
                    return;
                }
            default:
                Util.postError((ResponseListener) null, serviceCommandError);
                return;
        }
    }

    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                if (obj instanceof String) {
                    // Lower-casing with Locale.ROOT keeps the substring checks below independent
                    // of the device language.
                    String lowerCase = ((String) obj).toLowerCase(Locale.ROOT);
                    String concat = "response: " + lowerCase;
                    SonyLegacyService sonyLegacyService = (SonyLegacyService) this.service;
                    Logger2.INSTANCE.log("SonyLegacyService", concat);
                    // A failure needs both "error" and one of the two markers. For example,
                    // "error: cannot register any more" fails with TOO_MANY_PAIRED_DEVICES, while
                    // "ok" or "error 401" alone count as success.
                    if (!lowerCase.contains("error") || (!lowerCase.contains("42000") && !lowerCase.contains("cannot register any more"))) {
                        // connected is set before the request because ConnectedRetryRunnable
                        // checks it before any later retry.
                        sonyLegacyService.connected = true;
                        sonyLegacyService.requestSystemInformation(new ConnectionRefreshListener(sonyLegacyService));
                        return;
                    }
                    Util.runOnUI(new ConnectionFailureRunnable(sonyLegacyService, new ServiceCommandError(42000, "TOO_MANY_PAIRED_DEVICES")));
                    return;
                }
                return;
            default:
                VizioService vizioService = (VizioService) this.service;
                JSONArray jSONArray = null;
                if (obj instanceof String) {
                    try {
                        JSONObject jSONObject = new JSONObject((String) obj);
                        JSONObject optJSONObject = jSONObject.optJSONObject("STATUS");
                        if (optJSONObject != null) {
                            if ("SUCCESS".equalsIgnoreCase(optJSONObject.optString("RESULT"))) {
                                jSONArray = jSONObject.optJSONArray("ITEMS");
                            }
                        }
                        if (jSONArray != null && jSONArray.length() > 0) {
                            // settingValues is created on first use and cleared on each reply that
                            // reaches this point, so it holds only the latest items. If no item
                            // qualifies, the map stays empty and the error below is posted.
                            if (vizioService.settingValues == null) {
                                vizioService.settingValues = new HashMap<>();
                            }
                            vizioService.settingValues.clear();
                            for (int i = 0; i < jSONArray.length(); i++) {
                                Object obj2 = jSONArray.get(i);
                                // Items with an empty CNAME are dropped, and a repeated CNAME
                                // keeps its last VALUE. For example, ITEMS
                                // [{CNAME:a,VALUE:1},{CNAME:"",VALUE:2}] gives the map {a=1}, and
                                // 1 is posted.
                                if ((obj2 instanceof JSONObject) && !((JSONObject) obj2).optString("CNAME").isEmpty()) {
                                    vizioService.settingValues.put(((JSONObject) obj2).optString("CNAME"), ((JSONObject) obj2).optString("VALUE"));
                                }
                            }
                            if (!vizioService.settingValues.isEmpty()) {
                                Util.postSuccess((ResponseListener) null, vizioService.settingValues.size());
                                return;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // Reached for a non-String reply, unparsable JSON, a RESULT other than SUCCESS,
                // missing or empty ITEMS, or no usable item.
                Util.postError((ResponseListener) null, new ServiceCommandError("response error: " + obj));
                return;
        }
    }
}
