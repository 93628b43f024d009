/*
 * Casts each accepted object to w.b_2 and passes it to w.OooO00o.
 */
package com.applovin.exoplayer2.h;

public final class Oooo000_2 implements com.applovin.exoplayer2.l.h {
    @Override
    public final void accept(Object obj) {
        w.OooO00o((w.b_2) obj);
    }
}
