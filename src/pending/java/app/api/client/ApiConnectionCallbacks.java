/*
 * Connection callbacks that store outcomes in shared fields of the manager object and then call
 * its OooO0oO to act on them. Every callback holds the manager's OoooOO0 lock for the whole
 * update. OooO00o merges connection bundles and records the Oooo0oo constant in OoooO0. OooO0OO
 * stores a given result in OoooO0. OooO0O0 decides from OoooO and OoooO0O whether a suspension is
 * forwarded or the stored state is reset.
 */
package app.api.client;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabu;

import java.util.concurrent.locks.ReentrantLock;

public final class ApiConnectionCallbacks implements zabu {
    public final com.google.android.gms.common.api.internal.OooO0o_2 manager;

    public ApiConnectionCallbacks(com.google.android.gms.common.api.internal.OooO0o_2 googleApiManager) {
        this.manager = googleApiManager;
    }

    @Override
    public final void OooO00o(@Nullable Bundle bundle) {
        // Taking this shared lock keeps the reads and writes of OoooO00, OoooO0, OoooO0O and OoooO
        // from interleaving with other code that holds OoooOO0.
        ReentrantLock reentrantLock = this.manager.OoooOO0;
        reentrantLock.lock();
        try {
            Bundle bundle2 = this.manager.OoooO00;
            // The first bundle is adopted as is. Later non-null bundles are merged with putAll, so
            // a later key overwrites an equal one. A null bundle leaves the stored one unchanged.
            if (bundle2 == null) {
                this.manager.OoooO00 = bundle;
            }
            else if (bundle != null) {
                bundle2.putAll(bundle);
            }
            this.manager.OoooO0 = ConnectionResult.Oooo0oo;
            // OooO0oO runs while the lock is still held.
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
            this.manager.OoooO0 = connectionResult;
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
            // Example: with OoooO false and OoooO0O holding a result whose o000Oo() is true, the
            // flag is set and Oooo0o is told of the suspension, with both stored results kept. Any
            // other case falls through to the reset below.
            if (!this.manager.OoooO) {
                ConnectionResult connectionResult = this.manager.OoooO0O;
                if (connectionResult != null && connectionResult.o000Oo()) {
                    this.manager.OoooO = true;
                    this.manager.Oooo0o.onConnectionSuspended(cause);
                    return;
                }
            }
            // Reset path: clears the flag, forwards the cause through Oooo0OO and nulls both
            // stored results until the next callback sets them.
            this.manager.OoooO = false;
            this.manager.Oooo0OO.OooO0O0(cause);
            this.manager.OoooO0O = null;
            this.manager.OoooO0 = null;
        }
        finally {
            this.manager.OoooOO0.unlock();
        }
    }
}
