/*
 * Runnable that, when run, reports a zzg with code 4 and the message "Web view timed out." to the
 * zzbe it holds.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzba implements Runnable {
   public final zzbe Oooo0O0;

   public zzba(zzbe listener) {
      this.Oooo0O0 = listener;
   }

   @Override
   public final void run() {
      zzg error = new zzg(4, "Web view timed out.");
      this.Oooo0O0.OooO0OO(error);
   }
}
