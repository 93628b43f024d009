/*
 * Executes one ExtendFromServiceCommand over HTTP for SonyLegacyService and reports the outcome to
 * the command's response listener. The request carries the service's sessionToken as a Cookie when
 * one exists, plus the command's own headers. The first response that sets an auth cookie stores
 * it into sessionToken, and later runs reuse it. A 200 status posts the body as success, any other
 * status posts a ServiceCommandError with that code, and an IOException posts code 0.
 */
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.etc.helper.HttpConnection;
import com.connectsdk.service.command.ExtendFromServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.Set;

public final class HttpCommandRunnable implements Runnable {
    public final SonyLegacyService service;
    public final ExtendFromServiceCommand command;

    public HttpCommandRunnable(SonyLegacyService dlnaService, ExtendFromServiceCommand cmd) {
        service = dlnaService;
        command = cmd;
    }

    @Override
    public final void run() {
        Object params = command.getPayload();
        try {
            HttpConnection connection = HttpConnection.newInstance(URI.create(command.getTarget()));
            if (!service.sessionToken.isEmpty()) {
                connection.setHeader("Cookie", service.sessionToken);
            }
            if (!command.getHeaders().isEmpty()) {
                Set<Map.Entry<String, String>> header = command.getHeaders().entrySet();

                for (Map.Entry entry : header) {
                    connection.setHeader((String) entry.getKey(), (String) entry.getValue());
                }
            }

            // Only a non-null payload with method POST switches the connection to POST; in every
            // other case the connection keeps HttpConnection's default method and sends no body.
            if (params != null && command.getHttpMethod().equalsIgnoreCase("POST")) {
                connection.setMethod(HttpConnection.Method.POST);
                connection.setPayload(params.toString());
            }

            connection.execute();
            int statusCode = connection.getResponseCode();
            // The token is captured only while none is stored, so the first auth cookie seen is
            // kept, and a header without a semicolon is skipped. Example: "auth=abc; Path=/"
            // splits into "auth=abc" and " Path=/", and "auth=abc" becomes the token.
            if (service.sessionToken.isEmpty()) {
                String sidField = connection.getResponseHeader("Set-Cookie");
                if (sidField != null && (sidField.contains(";"))) {
                    String[] cookies = sidField.split(";");

                    try {
                        for (String cookie : cookies) {
                            if (cookie.contains("auth=")) {
                                service.sessionToken = cookie;
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            if (statusCode == 200) {
                String response = connection.getResponseString();
                Util.postSuccess(command.getResponseListener(), response);
            } else {
                String error = connection.getErrorString();
                Util.postError(command.getResponseListener(), new ServiceCommandError(statusCode, error));
            }
        } catch (IOException e) {
            e.printStackTrace();
            Util.postError(command.getResponseListener(), new ServiceCommandError(0, e.getMessage(), null));
        }
    }
}
