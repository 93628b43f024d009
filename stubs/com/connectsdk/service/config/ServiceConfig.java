// Stand-in for the Connect SDK's ServiceConfig: per-service settings kept across connections.
package com.connectsdk.service.config;

public class ServiceConfig {
    private String serviceUUID;

    public ServiceConfig(String serviceUUID) {
        this.serviceUUID = serviceUUID;
    }

    public ServiceConfig(ServiceDescription description) {
        this(description.getUUID());
    }

    public String getServiceUUID() { return serviceUUID; }
    public void setServiceUUID(String serviceUUID) { this.serviceUUID = serviceUUID; }
}
