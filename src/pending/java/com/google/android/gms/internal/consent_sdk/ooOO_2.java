/*
 * Holds a static int that the static initializer sets to 0.
 */
package com.google.android.gms.internal.consent_sdk;

public final class ooOO_2 {
   public static final int OooO00o;

   static {
      OooO00o = 0;
      int value = OoooO0_2.OooO00o;
   }
}
