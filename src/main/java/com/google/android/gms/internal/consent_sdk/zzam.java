/*
 * Holds the application context plus six atomic slots, empty at construction, that zzao's write
 * action fills lazily with Firebase lookups, so those lookups stop once the availability slot is
 * set.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class zzam {
   public final AtomicReference OooO0O0 = new AtomicReference<>();
   public final AtomicReference OooO0OO = new AtomicReference<>();
   public final AtomicReference OooO0Oo = new AtomicReference<>();
   public final AtomicReference OooO0o0 = new AtomicReference<>();
   public final AtomicReference OooO0o = new AtomicReference<>();
   public final AtomicReference OooO0oO = new AtomicReference<>();
   public final Context OooO00o;

   public zzam(Application application) {
      // Only the application-level context is kept; zzao treats a null context here as Firebase
      // being unavailable.
      this.OooO00o = application.getApplicationContext();
   }
}
