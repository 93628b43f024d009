// Stand-in for the Connect SDK's DiscoveryProvider: one way of finding services on the network.
package com.connectsdk.discovery;

public interface DiscoveryProvider {
    void start();

    void stop();

    void addListener(DiscoveryProviderListener listener);

    void removeListener(DiscoveryProviderListener listener);

    void addDeviceFilter(DiscoveryFilter filter);

    boolean isEmpty();
}
