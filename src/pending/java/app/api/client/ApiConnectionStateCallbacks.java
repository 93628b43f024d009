/*
 * Counterpart connection callbacks that write into the manager's OoooO0O field instead of OoooO0,
 * again under the manager's OoooOO0 lock and followed by OooO0oO. Suspensions toggle the shared
 * OoooO flag, so successive calls alternate between notifying Oooo0o0 and resetting the stored
 * state.
 */
package app.api.client;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabu;

import java.util.concurrent.locks.ReentrantLock;

public final class ApiConnectionStateCallbacks implements zabu {
    public final com.google.android.gms.common.api.internal.OooO0o_2 manager;

    public ApiConnectionStateCallbacks(com.google.android.gms.common.api.internal.OooO0o_2 googleApiManager) {
        this.manager = googleApiManager;
    }

    @Override
    public final void OooO00o(@Nullable Bundle bundle) {
        ReentrantLock reentrantLock = this.manager.OoooOO0;
        reentrantLock.lock();
        try {
            // OoooO0O is the field that ApiConnectionCallbacks tests in its suspension path.
            this.manager.OoooO0O = ConnectionResult.Oooo0oo;
            this.manager.OooO0oO();
        }
        finally {
            this.manager.OoooOO0.unlock();
        }
    }

    @Override
    public final void OooO0OO(@NonNull ConnectionResult connectionResult) {
        ReentrantLock reentrantLock = this.manager.OoooOO0;
        reentrantLock.lock();
        try {
            this.manager.OoooO0O = connectionResult;
            this.manager.OooO0oO();
        }
        finally {
            this.manager.OoooOO0.unlock();
        }
    }

    @Override
    public final void OooO0O0(int cause) {
        ReentrantLock reentrantLock = this.manager.OoooOO0;
        reentrantLock.lock();
        try {
            // Example: a first suspension with OoooO false sets the flag and notifies Oooo0o0
            // only. A second suspension while OoooO is still true clears the flag, forwards the
            // cause through Oooo0OO and nulls both stored results.
            if (this.manager.OoooO) {
                this.manager.OoooO = false;
                this.manager.Oooo0OO.OooO0O0(cause);
                this.manager.OoooO0O = null;
                this.manager.OoooO0 = null;
                return;
            }
            this.manager.OoooO = true;
            this.manager.Oooo0o0.onConnectionSuspended(cause);
        }
        finally {
            this.manager.OoooOO0.unlock();
        }
    }
}
