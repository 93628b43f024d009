// Stand-in for the Connect SDK's WebOSTVServiceConfig: the webOS client key issued by the TV at pairing.
package com.connectsdk.service.config;

public class WebOSTVServiceConfig extends ServiceConfig {
    private String clientKey;

    public WebOSTVServiceConfig(String serviceUUID, String clientKey) {
        super(serviceUUID);
        this.clientKey = clientKey;
    }

    public String getClientKey() { return clientKey; }
    public void setClientKey(String clientKey) { this.clientKey = clientKey; }
}
