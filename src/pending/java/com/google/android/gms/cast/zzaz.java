/*
 * A remote call that sends an application id string and LaunchOptions to the zzx client's service
 * with code 13. It then stores the task on the session as OooOOOO. OooO0O0_2.o000OOo0 later
 * completes and clears that stored task under the same OooOOo lock.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.internal.zzag;
import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzaz implements RemoteCall
{
    public final String Oooo0OO;
    public final LaunchOptions Oooo0o0;
    public final zzbt Oooo0O0;
    
    public zzaz(final zzbt session, final String applicationId, final LaunchOptions launchOptions) {
        this.Oooo0O0 = session;
        this.Oooo0OO = applicationId;
        this.Oooo0o0 = launchOptions;
    }
    
    @Override
    public final void accept(final Api.AnyClient anyClient, final TaskCompletionSource pendingLaunchSource) throws RemoteException {
        final zzx client = (zzx)anyClient;
        final zzbt session = this.Oooo0O0;
        session.OooO0oO();
        final zzag service = (zzag)client.getService();
        final Parcel data = service.oOO00O();
        data.writeString(this.Oooo0OO);
        com.google.android.gms.internal.cast.zzc.OooO0OO(data, this.Oooo0o0);
        service.o00O00o0(data, 13);
        // If an earlier task is still stored, the session's OooO is called with 2477 before the
        // new task replaces it. The old source is not completed here.
        synchronized (session.OooOOo) {
            if (session.OooOOOO != null) {
                session.OooO(2477);
            }
            session.OooOOOO = pendingLaunchSource;
        }
    }
}
