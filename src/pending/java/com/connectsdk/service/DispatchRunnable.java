/*
 * Runs one of two jobs chosen by type. Type 0 sends a SonyLegacyService command over HTTP with the
 * stored auth cookie and the command's headers, then posts the reply text or an error to the
 * command's listener. Any other type hands a session callback to a pending session exactly once
 * and delivers it to the waiting handler. Target and argument are cast per type, so they must
 * match it.
 */
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.etc.helper.HttpConnection;
import com.connectsdk.service.command.ExtendFromServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

public final class DispatchRunnable implements Runnable {

    public final int type;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                SonyLegacyService service = (SonyLegacyService) target;
                ExtendFromServiceCommand command = (ExtendFromServiceCommand) argument;
                Object payload = command.getPayload();
                try {
                    HttpConnection connection = HttpConnection.newInstance(URI.create(command.getTarget()));
                    // statusText holds the saved cookie, and once it is set it is sent on every
                    // later request.
                    if (!service.statusText.isEmpty()) {
                        connection.setHeader("Cookie", service.statusText);
                    }

                    if (!command.getHeaders().isEmpty()) {
                        for (Map.Entry<?, ?> entry : ((Map<?, ?>) command.getHeaders()).entrySet()) {
                            connection.setHeader((String) entry.getKey(), (String) entry.getValue());
                        }
                    }
                    // Only POST with a non-null payload sets a body. Any other method string
                    // leaves the method unset here and sends no payload.
                    if (payload != null && command.getHttpMethod().equalsIgnoreCase("POST")) {
                        connection.setMethod(HttpConnection.Method.POST);
                        connection.setPayload(payload.toString());
                    }
                    connection.execute();
                    int responseCode = connection.getResponseCode();
                    // Remember the auth cookie from the first response that sets one
                    if (service.statusText.isEmpty()) {
                        String header = connection.getResponseHeader("Set-Cookie");
                        // A header such as "auth=abc; Path=/" splits into "auth=abc" and "
                        // Path=/", and the first part containing auth= is stored. A header without
                        // a semicolon is not read, and a saved cookie is not replaced here.
                        if (header != null && header.contains(";")) {
                            try {
                                for (String cookie : header.split(";")) {
                                    if (cookie.contains("auth=")) {
                                        service.statusText = cookie;
                                        break;
                                    }
                                }
                            } catch (Exception ignored) {}
                        }
                    }
                    // Only status 200 counts as success. Any other code, for example 401, becomes
                    // a ServiceCommandError carrying that code and the error text.
                    if (responseCode == 200) {
                        String responseString = connection.getResponseString();
                        Util.postSuccess(command.getResponseListener(), responseString);
                    } else {
                        Util.postError(command.getResponseListener(), new ServiceCommandError(responseCode, connection.getErrorString()));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Network failures map to code 0 with the exception message.
                    Util.postError(command.getResponseListener(), new ServiceCommandError(0, e.getMessage(), null));
                }
                return;
            }
            default: {
                DeviceServiceHolder.PendingSession pending = (DeviceServiceHolder.PendingSession) target;
                ProviderHolder.SessionCallback callback = (ProviderHolder.SessionCallback) argument;
                // The state is checked before the lock and then set to the callback itself, so a
                // second call finds a state other than AWAITING and throws.
                if (pending.state != DeviceServiceHolder.PendingSession.AWAITING) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ProviderHolder.ProviderCallback.Handler handler;
                // The handler is read and its field cleared together under the pending session's
                // lock. Delivery then happens outside the lock.
                synchronized (pending) {
                    handler = pending.callback;
                    pending.callback = null;
                    pending.state = callback;
                }
                handler.deliver(callback);
                return;
            }
        }
    }
}
