/*
 * Builds the zzdp client for the Cast remote display API from a GoogleApiClient connection. The
 * options are cast to CastRemoteDisplayOptions. The client is constructed with the fixed value 83,
 * the client settings and both connection callbacks. Its creation is logged through zzdp's static
 * logger before the client is returned.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.cast.zzdp;

public final class OooO0o_2 extends Api.AbstractClientBuilder
{
    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object apiOptions, final GoogleApiClient.ConnectionCallbacks connectionCallbacks, final GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        final CastRemoteDisplay.CastRemoteDisplayOptions castRemoteDisplayOptions = (CastRemoteDisplay.CastRemoteDisplayOptions)apiOptions;
        final Bundle bundle = new Bundle();
        // getClass() makes a null options object fail here with a NullPointerException.
        castRemoteDisplayOptions.getClass();
        bundle.putInt("configuration", 0);
        final zzdp client = new zzdp(context, looper, 83, clientSettings, connectionCallbacks, onConnectionFailedListener);
        zzdp.Oooo0o0.OooO0O0("instance created");
        return client;
    }
}
