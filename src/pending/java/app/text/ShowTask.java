/*
 * Captures the arguments for one show call and, when run, forwards them to the remote service
 * through the current binder proxy. DeadObjectException and other RemoteExceptions are logged
 * rather than thrown.
 */
package app.text;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.play.core.hsdp.service.OooO0OO_2;

import app.binder.HsdpServiceProxy;

public final class ShowTask implements Runnable {
    public final Bundle extras;
    public final String queryParams;
    public final String referrer;
    public final OooO0OO_2 service;

    public ShowTask(OooO0OO_2 service, String referrer, String queryParams, Bundle extras) {
        this.service = service;
        this.referrer = referrer;
        this.queryParams = queryParams;
        this.extras = extras;
    }

    @Override
    public final void run() {
        String referrer = this.referrer;
        String queryParams = this.queryParams;
        Bundle bundle = this.extras;
        OooO0OO_2 service = this.service;
        try {
            // The binder is read at run time, not at construction, so the task uses whatever
            // connection exists when it executes. A null binder skips the call.
            HsdpServiceProxy proxy = (HsdpServiceProxy) service.OooO0O0.binder;
            if (proxy != null) {
                // The caller package name comes from the service's OooO00o, and the service's
                // OooO0Oo is passed as the final argument.
                proxy.show(service.OooO00o.getPackageName(), referrer, queryParams, bundle, service.OooO0Oo);
            }
        } catch (DeadObjectException e) {
            Log.e("HsdpClientImpl", "hsdpService is dead", e);
        } catch (RemoteException e) {
            Log.e("HsdpClientImpl", "Failed to call hsdpService.show", e);
        }
    }
}
