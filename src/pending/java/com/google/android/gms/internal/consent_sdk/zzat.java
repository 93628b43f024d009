/*
 * Provider whose value is Boolean false on every call.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzat implements zzth {
   @Override
   public final Object OooO0O0() {
      return false;
   }
}
