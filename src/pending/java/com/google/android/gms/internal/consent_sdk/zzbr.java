/*
 * Provider that builds a zzbq from its held listener provider and the shared executor
 * zzcz.OooO0O0, which first goes through zztj.OooO00o.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzbr implements zzth {

    public final OooO0OO_2 Oooo0O0;

    public zzbr(OooO0OO_2 listenerProvider) {
        this.Oooo0O0 = listenerProvider;
    }

    @Override
    public final Object OooO0O0() {
        OooOOO_2 uiExecutor = zzcz.OooO0O0;
        zztj.OooO00o(uiExecutor);

        return new zzbq(Oooo0O0, uiExecutor);
    }
}
