/*
 * Runnable that asks a zzbe to load, storing a successful result in the holder's OooO0OO reference
 * and sending failures to a zzbi that logs them.
 */
package com.google.android.gms.internal.consent_sdk;

import consent.FormLoadSuccessListener;

public final class zzbg implements Runnable {
    public final zzbq Oooo0O0;
    public final zzbe Oooo0OO;

    public zzbg(zzbq holder, zzbe listener) {
        this.Oooo0O0 = holder;
        this.Oooo0OO = listener;
    }

    @Override
    public final void run() {
        // Method reference to AtomicReference.set, so each loaded form overwrites any earlier
        // value.
        FormLoadSuccessListener successListener = Oooo0O0.OooO0OO::set;
        zzbi failureListener = new zzbi();
        Oooo0OO.OooO0O0(successListener, failureListener);
    }
}
