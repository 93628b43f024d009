// Stand-in for the Connect SDK fork's DiscoveryFilterable: a rule that a service found by discovery must
// pass (e.g. a Sony manufacturer, a Tizen product cap) before its service is created.
package com.connectsdk.discovery;

import com.connectsdk.service.config.ServiceDescription;

public interface DiscoveryFilterable {
    boolean willFilter(ServiceDescription serviceDescription);
}
