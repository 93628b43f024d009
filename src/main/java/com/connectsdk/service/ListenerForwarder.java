/*
 * Adapts a ResponseListener so that both success and error reach the wrapped callback unchanged
 * through Util's post helpers.
 */
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class ListenerForwarder implements ResponseListener<Object> {
    public final ResponseListener callback;

    public ListenerForwarder(ResponseListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ServiceCommandError error) {
        Util.postError(callback, error);
    }

    @Override
    public void onSuccess(Object object) {
        Util.postSuccess(callback, object);
    }
}
