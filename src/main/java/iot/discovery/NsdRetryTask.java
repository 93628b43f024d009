/*
 * Repeats a discovery attempt by calling the owner's discoverWithRetry with the same manager,
 * service type and listener. The stored attempt is passed on increased by one, so attempt 2
 * retries as 3.
 */
package iot.discovery;

import android.net.nsd.NsdManager;

public final class NsdRetryTask implements Runnable {
    public final NsdDiscovery owner; public final NsdManager manager; public final String serviceType; public final NsdListener listener; public final int attempt;
    public NsdRetryTask(NsdDiscovery owner, NsdManager manager, String serviceType, NsdListener listener, int attempt){ this.owner=owner; this.manager=manager; this.serviceType=serviceType; this.listener=listener; this.attempt=attempt; }
    @Override public void run(){ owner.discoverWithRetry(manager, serviceType, listener, attempt+1); }
}
