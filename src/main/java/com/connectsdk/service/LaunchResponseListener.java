/*
 * Adapts a launch call's reply for the caller's listener: errors pass straight through, and a
 * reply counts as success only when it is the string "true".
 */
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class LaunchResponseListener implements ResponseListener<Object> {
    public final ResponseListener listener;

    public LaunchResponseListener(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onError(ServiceCommandError error) {
        Util.postError(listener, error);
    }

    @Override
    public final void onSuccess(Object response) {
        // Any other reply becomes an error: a reply of "false" gives error text "false", while
        // null or a non-String reply gives "error".
        if ("true".equals(response)) {
            Util.postSuccess(listener, response);
        } else {
            String s = response instanceof String ? (String) response : "error";
            Util.postError(listener, new ServiceCommandError(s));
        }
    }
}
