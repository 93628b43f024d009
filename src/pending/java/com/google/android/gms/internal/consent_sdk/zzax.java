/*
 * Provider returning the executor held in zzcz.OooO0O0, the same one zzap passes into zzao.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzax implements zzth {
   @Override
   public final Object OooO0O0() {
      OooOOO_2 executor = zzcz.OooO0O0;
      zztj.OooO00o(executor);
      return executor;
   }
}
