/*
 * Serves two factory roles in one class: creating extractor arrays, and restoring a g_2 from a
 * Bundle. An int kind fixed at construction selects which restorer fromBundle calls.
 */
package com.applovin.exoplayer2;

import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class Oooo0_2 implements g_2.a, l {
    public final int OooO00o;

    public Oooo0_2(int kind) {
        this.OooO00o = kind;
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        return com.applovin.exoplayer2.e.OooO0O0_2.OooO00o(this, uri, map);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.c.b_2.OooO00o();
    }

    @Override
    public final g_2 fromBundle(Bundle bundle) {
        // The kind chosen at construction decides which type is restored.
        switch (this.OooO00o) {
            case 0:
                return ax.OooO0O0(bundle);
            // Any kind other than 0, not only one particular value, restores through v.
            default:
                return v.OooO00o(bundle);
        }
    }
}
