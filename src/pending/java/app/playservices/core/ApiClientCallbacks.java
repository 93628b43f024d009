/*
 * Routes Google API client connection events to one zaar instance. On connect it requires the
 * impl's OooOOo and OooOO0O to be set, then passes a ConnectedCallback wrapping the impl to
 * OooOO0O.OooO0o. Suspension is ignored. Failures are handled while holding the impl's OooO0O0
 * lock.
 */
package app.playservices.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zaar;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.signin.zae;

import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public final class ApiClientCallbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public final zaar clientImpl;

    public ApiClientCallbacks(zaar clientImpl) {
        // requireNonNull makes a missing impl fail at construction instead of later inside a
        // callback.
        this.clientImpl = Objects.requireNonNull(clientImpl);
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        zaar impl = clientImpl;
        Preconditions.checkNotNull(impl.OooOOo);
        zae client = impl.OooOO0O;
        Preconditions.checkNotNull(client);
        client.OooO0o(new ConnectedCallback(impl));
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        zaar impl = clientImpl;
        ReentrantLock lock = impl.OooO0O0;

        impl.OooO0O0.lock();
        try {
            // The first branch runs only when OooOO0o is set and result.o000Oo0o() is false; in
            // every other case the result goes to OooOO0o.
            if (impl.OooOO0o && !result.o000Oo0o()) {
                impl.OooOO0O();
                impl.OooO0oo();
            } else {
                impl.OooOO0o(result);
            }
        } finally {
            lock.unlock();
        }
    }

}
