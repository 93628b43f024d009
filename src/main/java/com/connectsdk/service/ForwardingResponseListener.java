/*
 * Adapts a ResponseListener<Object> callback onto another listener. Errors go out through
 * Util.postError and results through Util.postSuccess, both unchanged, so code that holds only a
 * raw ResponseListener can still receive a command's outcome.
 */
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class ForwardingResponseListener implements ResponseListener<Object> {
    public final ResponseListener listener;

    public ForwardingResponseListener(ResponseListener responseListener) {
        this.listener = responseListener;
    }

    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(this.listener, serviceCommandError);
    }

    public final void onSuccess(Object obj) {
        Util.postSuccess(this.listener, obj);
    }
}
