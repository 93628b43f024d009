package com.google.android.gms.internal.consent_sdk;

import java.io.IOException;

/**
 * Contract for per-message-type operations, namely create, merge, finalize, check, size, hash,
 * write and compare, which o0ooOOo_2 implements.
 */
public interface oo0o0Oo_2<T> {
   void OooO00o(Object message);

   void OooO0O0(Object target, Object source);

   Object OooO0OO();

   boolean OooO0Oo(Object message);

   int OooO0o(zzqm message);

   int OooO0o0(zzqm message);

   void OooO0oO(Object message, OoooOoO_2 writer) throws IOException;

   boolean OooO0oo(zzqm first, zzqm second);
}
