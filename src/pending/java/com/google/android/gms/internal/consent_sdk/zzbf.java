/*
 * Provider that builds a new zzbe on each OooO0O0 call by drawing values from its held providers
 * and casting each to its expected type. The application, the zzbz, the zzaq, the zzbs and the
 * zzcr go to the zzbe constructor together with the zzby factory.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

public final class zzbf implements zzth {
    public final zzti Oooo0O0;
    public final zztg Oooo0OO;
    public final zztg Oooo0o0;
    public final zztg Oooo0o;
    public final zzti Oooo0oO;
    public final zzby Oooo0oo;
    public final zztg Oooo;

    public zzbf(zzti applicationProvider, zztg settingsProvider, zztg contextProvider, zztg dependencyProvider, zzti formStoreProvider, zzby webViewFactory, zztg loggerProvider) {
        this.Oooo0O0 = applicationProvider;
        this.Oooo0OO = settingsProvider;
        this.Oooo0o0 = contextProvider;
        this.Oooo0o = dependencyProvider;
        this.Oooo0oO = formStoreProvider;
        this.Oooo0oo = webViewFactory;
        this.Oooo = loggerProvider;
    }

    @Override
    public final Object OooO0O0() {
        // Each cast throws ClassCastException if a provider yields a different type.
        Application application = (Application) Oooo0O0.OooO0O0();
        zzad consentState = (zzad) Oooo0OO.OooO0O0();
        zzbz consentContext = (zzbz) Oooo0o0.OooO0O0();
        zzaq consentPreferences = (zzaq) Oooo0o.OooO0O0();
        zzbs consentFormParams = (zzbs) Oooo0oO.OooO0O0();
        zzcr consentForm = (zzcr) Oooo.OooO0O0();

        // zzbe receives the zzby factory itself, not a zzbx built from it.
        return new zzbe(application, consentContext, consentPreferences, consentFormParams, Oooo0oo, consentForm);
    }
}
