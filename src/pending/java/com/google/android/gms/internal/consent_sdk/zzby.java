/*
 * Provider that builds a zzbx from a zzbz taken from its context provider, the shared handler
 * zzcz.OooO00o and a client from zzce.
 */
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;

public final class zzby implements zzth {
    public final zztg Oooo0O0;
    public final zzce Oooo0OO;

    public zzby(zztg contextProvider, zzce clientProvider) {
        this.Oooo0O0 = contextProvider;
        this.Oooo0OO = clientProvider;
    }

    @Override
    public final Object OooO0O0() {
        zzbz context = (zzbz) Oooo0O0.OooO0O0();
        Handler handler = zzcz.OooO00o;
        // The handler goes through zztj.OooO00o before use, as the executor does in zzbr and zzce.
        zztj.OooO00o(handler);
        
        OooOOO0_2 client = Oooo0OO.OooO0O0();
        
        return new zzbx(context, handler, client);
    }
}
