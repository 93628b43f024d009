/*
 * Provider that returns a new zzad on every call.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzaf implements zzth {
   @Override
   public final Object OooO0O0() {
      return new zzad();
   }
}
