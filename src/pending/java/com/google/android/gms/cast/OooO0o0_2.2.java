/*
 * Overrides the OooOO0o hook of zzad, which receives an Api.AnyClient, so that calling it throws
 * without touching the client.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.cast.internal.zzad;
import com.google.android.gms.common.api.Api;

public final class OooO0o0_2 extends zzad
{
    @Override
    public final void OooOO0o(final Api.AnyClient anyClient) throws RemoteException {
        // Always fails with a NullPointerException.
        throw null;
    }
}
