/*
 * Provider that wraps the Application from its held provider in a new zzbz on each call; the cast
 * throws ClassCastException if another type is supplied.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

public final class zzca implements zzth {
    public final zzti Oooo0O0;

    public zzca(zzti applicationProvider) {
        this.Oooo0O0 = applicationProvider;
    }

    @Override
    public final Object OooO0O0() {
        Application application = (Application) Oooo0O0.OooO0O0();
        return new zzbz(application);
    }
}
