/*
 * Begins discovery for the given service type by calling the owner's discoverWithRetry with
 * attempt 0. The retry task calls the same entry point with later counts.
 */
package iot.discovery;

import android.net.nsd.NsdManager;

public final class NsdStartTask implements Runnable {
    public final NsdDiscovery owner; public final NsdManager manager; public final String serviceType; public final NsdListener listener;
    public NsdStartTask(NsdDiscovery owner, NsdManager manager, String serviceType, NsdListener listener){ this.owner=owner; this.manager=manager; this.serviceType=serviceType; this.listener=listener; }
    @Override public void run(){ owner.discoverWithRetry(manager, serviceType, listener, 0); }
}
