/*
 * Lazily creates one process-wide OooO0Oo_2 from the application context and returns it. The class
 * lock makes concurrent first calls share the same instance.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import android.content.ContextWrapper;

public abstract class zza {
   public static OooO0Oo_2 OooO00o;

   public static zza OooO00o(ContextWrapper wrapper) {
      OooO0Oo_2 instance;
      synchronized (zza.class) {
         if (OooO00o == null) {
            Application application = (Application)wrapper.getApplicationContext();
            // getClass() is called only so that a null application context throws here, before the
            // instance is built.
            application.getClass();
            OooO00o = new OooO0Oo_2(application);
         }
         instance = OooO00o;
      }
      return instance;
   }
}
