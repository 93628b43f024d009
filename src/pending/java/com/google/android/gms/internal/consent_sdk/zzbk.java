/*
 * Runnable that builds a zzg with code 3 and a no-valid-response message, then calls its OooO00o.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzbk implements Runnable {
    @Override
    public final void run() {
        new zzg(3, "No valid response received yet.").OooO00o();
        throw null;
    }
}
