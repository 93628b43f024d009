/*
 * Runnable that builds a zzg with code 3 saying the privacy options form is not required, then
 * calls OooO00o.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzbl implements Runnable {
    @Override
    public final void run() {
        new zzg(3, "Privacy options form is not required.").OooO00o();
        throw null;
    }

}
