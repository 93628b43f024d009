/*
 * Defers one of five two-argument static calls behind a Runnable. run() casts the two stored
 * objects to the types that the chosen call expects.
 */
package com.applovin.impl;

import android.hardware.SensorEventListener;

public final class OoooO_2 implements Runnable {
    public final Object OooOO0;
    public final Object OooOO0O;
    public final int OooO;

    /**
     * Unlike the sibling Runnables here, this constructor takes the selector first.
     */
    public OoooO_2(int i, Object first, Object second) {
        this.OooO = i;
        this.OooOO0 = first;
        this.OooOO0O = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Selectors 0 to 3 are matched exactly, and any other value runs l2.OooOoO with the f2 and
        // the String.
        switch (this.OooO) {
            case 0:
                q3.b.OooO00o((q3.c) this.OooOO0, (q3.d) this.OooOO0O);
                return;
            case 1:
                b0.OooO00o((b0) this.OooOO0, (SensorEventListener) this.OooOO0O);
                return;
            case 2:
                g4.OooO0OO((g4) this.OooOO0, (g4.b) this.OooOO0O);
                return;
            case 3:
                h2.OooO0OO((h2) this.OooOO0, (com.applovin.impl.sdk.ad.b) this.OooOO0O);
                return;
            default:
                l2.OooOoO((f2) this.OooOO0, (String) this.OooOO0O);
                return;
        }
    }
}
