/*
 * Defers a single-object call behind a Runnable, using a selector to pick one of six targets.
 */
package com.applovin.impl;

public final class OoooOO0_2 implements Runnable {
    public final int OooO;
    public final Object OooOO0;

    public OoooOO0_2(Object target, int i) {
        this.OooO = i;
        this.OooOO0 = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Selectors 0 to 4 are matched exactly, and any other value reaches the default branch and
        // calls z0.OooO0O0.
        switch (this.OooO) {
            case 0:
                r1.g.OooO00o((r1.g) this.OooOO0);
                return;
            case 1:
                y7.a.OooO00o((y7.a) this.OooOO0);
                return;
            case 2:
                ((k2) this.OooOO0).notifyDataSetChanged();
                return;
            case 3:
                t5.OooO0O0((t5) this.OooOO0);
                return;
            case 4:
                v1.OooOo00((v1) this.OooOO0);
                return;
            default:
                z0.OooO0O0((z0) this.OooOO0);
                return;
        }
    }
}
