/*
 * Hands a found service to the owner while holding its lock. The first service is resolved at once
 * and sets started; any service arriving after that is added to pendingServices.
 */
package iot.discovery;

import android.net.nsd.NsdServiceInfo;

import kotlin.Unit;

public final class NsdServiceFoundTask implements Runnable {
    public final NsdDiscovery owner; public final NsdServiceInfo info;
    public NsdServiceFoundTask(NsdDiscovery owner, NsdServiceInfo info){ this.owner=owner; this.info=info; }
    @Override public void run(){
        NsdDiscovery d = owner;
        synchronized (d.lock) {
            if (!d.started) {
                d.started = true;
                d.resolve(info);
            } else {
                d.pendingServices.add(info);
            }
            Unit u = Unit.INSTANCE;
        }
    }
}
