/*
 * Wraps another zzlk and forwards every call to it: each method passes its arguments unchanged to
 * the same-named method on delegate and returns whatever that returns. It adds no state, checks or
 * threading of its own, so its behaviour comes entirely from the wrapped instance.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzlk;

import java.util.List;
import java.util.Map;

public final class MeasurementForwarder extends BaseMeasurementForwarder {
    /**
     * Set once in the constructor and read by all thirteen methods.
     */
    public final zzlk delegate;

    public MeasurementForwarder(zzlk zzlk) {
        this.delegate = zzlk;
    }

    @Override
    public final int OooO0o0(String str) {
        return this.delegate.OooO0o0(str);
    }

    @Override
    public final String OooOO0() {
        return this.delegate.OooOO0();
    }

    @Override
    public final long OooOO0O() {
        return this.delegate.OooOO0O();
    }

    @Override
    public final String OooOO0o() {
        return this.delegate.OooOO0o();
    }

    @Override
    public final void OooO0Oo(String str) {
        this.delegate.OooO0Oo(str);
    }

    @Override
    public final void OooO0O0(String str) {
        this.delegate.OooO0O0(str);
    }

    @Override
    public final void OooO0oO(String str, String str2, Bundle bundle) {
        // The Bundle reference is handed over as is, so the delegate works on the caller's own
        // instance.
        this.delegate.OooO0oO(str, str2, bundle);
    }

    @Override
    public final void OooO0OO(String str, String str2, Bundle bundle) {
        this.delegate.OooO0OO(str, str2, bundle);
    }

    @Override
    public final List OooO0oo(String str, String str2) {
        // The List comes straight from the delegate, so callers share whatever collection it
        // returns.
        return this.delegate.OooO0oo(str, str2);
    }

    @Override
    public final String OooOOOo() {
        return this.delegate.OooOOOo();
    }

    @Override
    public final String OooOOoo() {
        return this.delegate.OooOOoo();
    }

    @Override
    public final Map OooO0o(String str, String str2, boolean z) {
        // The boolean flag goes through untouched.
        return this.delegate.OooO0o(str, str2, z);
    }

    @Override
    public final void OooO00o(Bundle bundle) {
        this.delegate.OooO00o(bundle);
    }
}
