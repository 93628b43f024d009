/*
 * A remote call for the remote display client. accept casts the given client to zzdn, fills a
 * Bundle with configuration 0, creates a RemoteDisplayCallbacks, and fetches the client's service
 * as zzds.
 */
package com.google.android.gms.cast;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.cast.zzdn;
import com.google.android.gms.tasks.TaskCompletionSource;

import castdisplay.RemoteDisplayCallbacks;

public final class zzaa implements RemoteCall
{
    @Override
    public final void accept(final Api.AnyClient anyClient, final TaskCompletionSource taskCompletionSource) throws RemoteException {
        // Throws ClassCastException if the API was registered with a different client type.
        final zzdn remoteDisplayClient = (zzdn)anyClient;
        final Bundle bundle = new Bundle();
        bundle.putInt("configuration", 0);
        new RemoteDisplayCallbacks();
        final com.google.android.gms.internal.cast.zzds service = (com.google.android.gms.internal.cast.zzds)remoteDisplayClient.getService();
        // Always fails with a NullPointerException.
        throw null;
    }
}
