/*
 * Defers one of two static calls on a v1 instance: 0 runs OooOOOO and any other selector runs
 * OooOOo.
 */
package com.applovin.impl;

public final class OooooO0_2 implements Runnable {
    public final v1 OooOO0;
    public final int OooO;

    public OooooO0_2(v1 target, int i) {
        this.OooO = i;
        this.OooOO0 = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.OooO) {
            case 0:
                v1.OooOOOO(this.OooOO0);
                return;
            default:
                v1.OooOOo(this.OooOO0);
                return;
        }
    }
}
