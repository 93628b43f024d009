/*
 * Implements m.c by passing each UUID straight to o.OooO00o.
 */
package com.applovin.exoplayer2.d;

import java.util.UUID;

public final class Oooo000_2 implements m.c {
    @Override
    public final m acquireExoMediaDrm(UUID uuid) {
        return o.OooO00o(uuid);
    }
}
