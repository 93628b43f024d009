/*
 * Defers one of three fixed calls behind a Runnable, keeping three objects, a boolean flag and a
 * selector. The general constructor takes the selector last. A second constructor fixes the
 * selector at 0 and takes the listener-callback arguments already typed.
 */
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.inmobi.media.A8;
import com.inmobi.media.C8;
import com.inmobi.media.L8;
import com.inmobi.media.X1;

public final class Oooo00o_3 implements Runnable {
    public final int OooO;
    public final Object OooOO0O;
    public final Object OooOOO0;
    public final boolean OooOO0;
    public final Object OooOO0o;

    /**
     * The boolean is stored apart from the Object slots, so every branch of run() can pass it as a
     * primitive without unboxing.
     */
    public Oooo00o_3(Object first, boolean flag, Object second, Object third, int i) {
        this.OooO = i;
        this.OooOO0O = first;
        this.OooOO0 = flag;
        this.OooOO0o = second;
        this.OooOOO0 = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.OooO) {
            case 0:
                // In this branch the flag goes first, ahead of the listener, ad and error, while
                // the other two branches pass it second.
                l2.OooO0oo(this.OooOO0, (MaxAdListener) this.OooOO0O, (MaxAd) this.OooOO0o, (MaxError) this.OooOOO0);
                return;
            case 1:
                A8.a((C8) this.OooOO0O, this.OooOO0, (A8) this.OooOO0o, (L8) this.OooOOO0);
                return;
            default:
                com.inmobi.media.u2.a((String) this.OooOO0O, this.OooOO0, (com.inmobi.media.f5) this.OooOO0o, (X1) this.OooOOO0);
                return;
        }
    }

    /**
     * Always selects case 0, so the casts in run() for this branch always match the typed
     * parameters given here.
     */
    public Oooo00o_3(boolean flag, MaxAdListener maxAdListener, MaxAd maxAd, MaxError maxError) {
        this.OooO = 0;
        this.OooOO0 = flag;
        this.OooOO0O = maxAdListener;
        this.OooOO0o = maxAd;
        this.OooOOO0 = maxError;
    }
}
