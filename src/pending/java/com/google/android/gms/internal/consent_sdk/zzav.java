/*
 * Provider returning the Handler currently held in zzcz.OooO00o, after passing it to zztj.OooO00o.
 */
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;

public final class zzav implements zzth {
   @Override
   public final Object OooO0O0() {
      Handler handler = zzcz.OooO00o;
      zztj.OooO00o(handler);
      return handler;
   }
}
