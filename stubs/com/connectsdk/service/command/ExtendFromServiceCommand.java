// Stand-in for the Connect SDK fork's ExtendFromServiceCommand: a ServiceCommand that also carries its own
// HTTP request headers (authorization, SOAP action…).
package com.connectsdk.service.command;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.HashMap;
import java.util.Map;

public class ExtendFromServiceCommand<T extends ResponseListener<? extends Object>> extends ServiceCommand<T> {
    private Map<String, String> headers = new HashMap<>();

    public ExtendFromServiceCommand(DeviceService processor, String target, Object payload, T listener) {
        super(processor, target, payload, listener);
    }

    public Map<String, String> getHeaders() { return headers; }
    public void setHeaders(Map<String, String> headers) { this.headers = headers == null ? new HashMap<>() : headers; }
}
