// Stand-in for the Connect SDK's DiscoveryFilter: a service id and the SSDP search target that finds it.
package com.connectsdk.discovery;

public class DiscoveryFilter {
    public String serviceId;
    public String serviceFilter;

    public DiscoveryFilter(String serviceId, String serviceFilter) {
        this.serviceId = serviceId;
        this.serviceFilter = serviceFilter;
    }

    public String getServiceId() { return serviceId; }
    public String getServiceFilter() { return serviceFilter; }
}
