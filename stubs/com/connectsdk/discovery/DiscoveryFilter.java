// Stand-in for the Connect SDK's DiscoveryFilter: a service id and the SSDP search target that finds it.
package com.connectsdk.discovery;

public class DiscoveryFilter {
    public String serviceId;
    public String serviceFilter;
    /** A further rule the service found must pass, or null. */
    public DiscoveryFilterable filterable;

    public DiscoveryFilter(String serviceId, String serviceFilter) {
        this.serviceId = serviceId;
        this.serviceFilter = serviceFilter;
    }

    public DiscoveryFilter(String serviceId, String serviceFilter, DiscoveryFilterable filterable) {
        this(serviceId, serviceFilter);
        this.filterable = filterable;
    }

    /** Whether a service of this filter's search target is one of this filter's services. */
    public boolean accepts(com.connectsdk.service.config.ServiceDescription description) {
        return filterable == null || filterable.willFilter(description);
    }

    public String getServiceId() { return serviceId; }
    public String getServiceFilter() { return serviceFilter; }
}
