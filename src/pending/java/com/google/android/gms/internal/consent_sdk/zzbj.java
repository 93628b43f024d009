/*
 * Runnable that builds a zzg with code 1 and a no-consent-information message, then calls its
 * OooO00o.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzbj implements Runnable {
    @Override
    public final void run() {
        new zzg(1, "No consentInformation.").OooO00o();
        throw null;
    }
}
