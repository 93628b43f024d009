/*
 * Listens to a connection on behalf of a zaar instance. On connect it passes OooOOo and OooOO0O
 * through Preconditions.OooO0oo, then calls OooO0o0 on the zae with a new SignInResultCallback for
 * the same instance. On failure, under the instance's lock, it either runs OooOO0O and then
 * OooO0oo, or hands the result to OooOO0o(connectionResult). Suspension is ignored.
 */
package app.api.client;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zaar;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.signin.zae;

import java.util.Objects;

public final class ConnectionListener
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public final zaar apiClient;

    public ConnectionListener(zaar apiClient) {
        this.apiClient = Objects.requireNonNull(apiClient);
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        zaar apiClient = this.apiClient;
        Preconditions.OooO0oo(apiClient.OooOOo);
        zae signInClient = apiClient.OooOO0O;
        Preconditions.OooO0oo(signInClient);
        signInClient.OooO0o0(new SignInResultCallback(apiClient));
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        zaar apiClient = this.apiClient;
        // Taking the lock before the flag is read means the flag and the branch it picks see a
        // single state; finally releases the lock even when a call throws.
        apiClient.OooO0O0.lock();
        try {
            // The restart path needs OooOO0o true and o000Oo0o false on the result; for example,
            // with OooOO0o false, every failure goes to OooOO0o(connectionResult).
            boolean restart = apiClient.OooOO0o && !connectionResult.o000Oo0o();
            if (restart) {
                apiClient.OooOO0O();
                apiClient.OooO0oo();
            } else {
                apiClient.OooOO0o(connectionResult);
            }
        } finally {
            apiClient.OooO0O0.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }
}
