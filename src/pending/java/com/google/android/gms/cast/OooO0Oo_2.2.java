/*
 * Builds the zzw client when a GoogleApiClient connects with Cast options. A null options object
 * fails at the precondition. Three option fields and a fixed 0 are handed to the zzw constructor
 * along with both callbacks.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;

public final class OooO0Oo_2 extends Api.AbstractClientBuilder
{
    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object apiOptions, final GoogleApiClient.ConnectionCallbacks connectionCallbacks, final GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        final Cast.CastOptions castOptions = (Cast.CastOptions)apiOptions;
        Preconditions.checkNotNull(castOptions, "Setting the API options is required.");
        // The client's static field is read here; its value is not used.
        final Object unused = zzw.OooooOO;
        // Unlike OooO00o_2, this passes the options' Oooo0OO and Oooo0o0 fields, not Oooo0o0 and
        // Oooo0o.
        return new zzw(context, looper, clientSettings, castOptions.Oooo0O0, 0, castOptions.Oooo0OO, castOptions.Oooo0o0, connectionCallbacks, onConnectionFailedListener);
    }
}
