/*
 * Provider that wraps the Application from its held provider in a new zzco on each call.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

public final class zzcp implements zzth {
    public final zzti Oooo0O0;

    public zzcp(zzti applicationProvider) {
        this.Oooo0O0 = applicationProvider;
    }

    @Override
    public final Object OooO0O0() {
        Application application = (Application) Oooo0O0.OooO0O0();
        return new zzco(application);
    }
}
