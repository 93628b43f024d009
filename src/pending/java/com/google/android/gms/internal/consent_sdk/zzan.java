/*
 * Provider that builds a new zzam from the Application supplied by the injected provider, so each
 * call yields a separate set of empty slots.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

public final class zzan implements zzth {
   public final zzti Oooo0O0;

   public zzan(zzti applicationProvider) {
      this.Oooo0O0 = applicationProvider;
   }

   @Override
   public final Object OooO0O0() {
      Application application = (Application)this.Oooo0O0.OooO0O0();
      return new zzam(application);
   }
}
