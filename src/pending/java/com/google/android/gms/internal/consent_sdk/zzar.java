/*
 * Provider that wraps the injected Application in a new zzaq, so each call returns a distinct zzaq
 * instance.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

public final class zzar implements zzth {
   public final zzti Oooo0O0;

   public zzar(zzti applicationProvider) {
      this.Oooo0O0 = applicationProvider;
   }

   @Override
   public final Object OooO0O0() {
      Application application = (Application)this.Oooo0O0.OooO0O0();
      return new zzaq(application);
   }
}
