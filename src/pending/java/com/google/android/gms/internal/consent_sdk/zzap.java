/*
 * Provider that assembles a zzao from the Application, zzaq and zzl supplied by its three
 * providers, plus the shared zzcz.OooO0O0 executor.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

public final class zzap implements zzth {
   public final zzti Oooo0O0;
   public final zztg Oooo0OO;
   public final zztg Oooo0o0;

   /**
    * The parameters arrive in a different order from the fields: the application provider is the
    * third argument, not the first.
    */
   public zzap(zztg storageProvider, zztg bridgeProvider, zzti applicationProvider) {
      this.Oooo0O0 = applicationProvider;
      this.Oooo0OO = storageProvider;
      this.Oooo0o0 = bridgeProvider;
   }

   @Override
   public final zzao OooO0O0() {
      Application application = (Application)this.Oooo0O0.OooO0O0();
      zzaq storage = (zzaq)this.Oooo0OO.OooO0O0();
      zzl bridge = (zzl)this.Oooo0o0.OooO0O0();
      OooOOO_2 executor = zzcz.OooO0O0;
      // The same executor object, after the same zztj.OooO00o call, is what zzax returns.
      zztj.OooO00o(executor);
      return new zzao(application, storage, bridge, executor);
   }
}
