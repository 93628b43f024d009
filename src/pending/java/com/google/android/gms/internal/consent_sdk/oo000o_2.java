package com.google.android.gms.internal.consent_sdk;

/**
 * Interface exposing a zzrq instance together with a boolean query and an int query.
 */
public interface oo000o_2 {
   zzrq OooO00o();

   boolean OooO0O0();

   int OooO0OO();
}
