/*
 * A remote call bound to one zzbt session. Run against the connected zzx client, it makes two
 * service calls in order and then completes the task with null. The first parcel carries the
 * session's OooOO0O value and goes out with code 18; the second gets nothing added and goes out
 * with code 17.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.internal.zzag;
import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzay implements RemoteCall
{
    public final zzbt Oooo0O0;
    
    public zzay(final zzbt session) {
        this.Oooo0O0 = session;
    }
    
    @Override
    public final void accept(final Api.AnyClient anyClient, final TaskCompletionSource taskCompletionSource) throws RemoteException {
        final zzx client = (zzx)anyClient;
        final zzag service = (zzag)client.getService();
        final zzbt session = this.Oooo0O0;
        final Parcel data = service.oOO00O();
        com.google.android.gms.internal.cast.zzc.OooO0Oo(data, session.OooOO0O);
        service.o00O00o0(data, 18);
        final zzag service2 = (zzag)client.getService();
        service2.o00O00o0(service2.oOO00O(), 17);
        // The task completes as soon as both calls return, without waiting for any callback. If
        // either call throws RemoteException, this line is never reached.
        taskCompletionSource.OooO0O0(null);
    }
}
