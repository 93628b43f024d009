/*
 * Holder of two atomic references, both starting empty, and a listener provider; zzbg writes a
 * loaded form into OooO0OO from whichever thread runs it.
 */
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.atomic.AtomicReference;

public final class zzbq {
    public final AtomicReference OooO0O0 = new AtomicReference<>();
    public final AtomicReference OooO0OO = new AtomicReference<>();
    public final OooO0OO_2 OooO00o;

    public zzbq(OooO0OO_2 listener, OooOOO_2 executor) {
        this.OooO00o = listener;
    }
}
