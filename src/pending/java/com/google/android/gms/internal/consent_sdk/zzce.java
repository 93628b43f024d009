/*
 * Provider that assembles an OooOOO0_2 from an Application, a zzbz, the shared handler and
 * executor in zzcz, and values drawn from its settings, dependency, form and storage providers.
 * OooO0OO is a static factory that just calls the constructor with the same arguments in the same
 * order. Each OooO0O0 call draws fresh values from the providers that it invokes, and a cast
 * throws ClassCastException if one yields an unexpected type.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import android.os.Handler;

public final class zzce implements zzth {
    public final zzti Oooo0O0;
    public final zztg Oooo0OO;
    public final zztg Oooo0o0;
    public final zzap Oooo0o;
    public final zztf Oooo0oO;
    public final zztg Oooo0oo;

    public zzce(zzti applicationProvider, zztg contextProvider, zztg settingsProvider, zzap dependencyFactory, zztf formStoreProvider, zztg storageProvider) {
        this.Oooo0O0 = applicationProvider;
        this.Oooo0OO = contextProvider;
        this.Oooo0o0 = settingsProvider;
        this.Oooo0o = dependencyFactory;
        this.Oooo0oO = formStoreProvider;
        this.Oooo0oo = storageProvider;
    }

    public static zzce OooO0OO(zzti applicationProvider, zztg contextProvider, zztg settingsProvider, zzap dependencyFactory, zztf formStoreProvider, zztg storageProvider) {
        return new zzce(applicationProvider, contextProvider, settingsProvider, dependencyFactory, formStoreProvider, storageProvider);
    }

    @Override
    public final OooOOO0_2 OooO0O0() {
        Application application = (Application) Oooo0O0.Oooo0O0;
        zzbz context = (zzbz) Oooo0OO.OooO0O0();
        // Both shared objects from zzcz go through zztj.OooO00o before being handed to the
        // constructor.
        Handler handler = zzcz.OooO00o;
        zztj.OooO00o(handler);

        OooOOO_2 executor = zzcz.OooO0O0;
        zztj.OooO00o(executor);
        
        zze info = (zze) Oooo0o0.OooO0O0();
        zzao dependency = Oooo0o.OooO0O0();
        zzbe listener = (zzbe) Oooo0oO.OooO0O0();
        zzaq preferences = (zzaq) Oooo0oo.OooO0O0();
        
        // Argument order must match the OooOOO0_2 constructor: application, context, handler,
        // executor, zze, zzao, zzbe, zzaq.
        return new OooOOO0_2(application, context, handler, executor, info, dependency, listener, preferences);
    }
}
