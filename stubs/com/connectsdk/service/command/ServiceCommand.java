// Stand-in for the Connect SDK's ServiceCommand: one request to a device (target URL, payload, HTTP method),
// sent through the service that made it; the service answers its response listener.
package com.connectsdk.service.command;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.listeners.ResponseListener;

public class ServiceCommand<T extends ResponseListener<? extends Object>> {
    protected DeviceService processor;
    protected String target;
    protected Object payload;
    protected String httpMethod = "POST";
    protected T responseListener;

    public ServiceCommand(DeviceService processor, String target, Object payload, T listener) {
        this.processor = processor;
        this.target = target;
        this.payload = payload;
        this.responseListener = listener;
    }

    /** Hands the command to its service, which sends it. */
    public void send() {
        processor.sendCommand(this);
    }

    public String getTarget() { return target; }
    public Object getPayload() { return payload; }
    public String getHttpMethod() { return httpMethod; }
    public void setHttpMethod(String httpMethod) { this.httpMethod = httpMethod; }
    public T getResponseListener() { return responseListener; }
}
