/*
 * Captures two objects and an sdk instance so they can be handed to either of two callback
 * interfaces. Each callback forwards the captured values, plus the arguments it receives, to a
 * static method. OooOO0 is cast to p in one callback and to m in the other, so a given instance
 * fits only one of the two uses.
 */
package com.applovin.impl;

import android.app.Activity;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

import java.util.List;

public final class Oooo0O0_2 implements d.b, k2.a {
    public final Object OooOO0;
    public final Object OooOO0O;
    public final com.applovin.impl.sdk.k OooO;

    public Oooo0O0_2(Object first, Object second, com.applovin.impl.sdk.k sdk) {
        this.OooOO0 = first;
        this.OooOO0O = second;
        this.OooO = sdk;
    }

    @Override // com.applovin.impl.k2.a
    public final void a(d2 item, j2 entry) {
        p.OooO00o((p) this.OooOO0, (List) this.OooOO0O, this.OooO, item, entry);
    }

    @Override // d.b
    public final void a(Activity activity) {
        // The Activity is cast to MaxDebuggerAdUnitDetailActivity, so this callback must only be
        // given that activity type.
        o.OooO0O0((m) this.OooOO0, (d2) this.OooOO0O, this.OooO, (MaxDebuggerAdUnitDetailActivity) activity);
    }
}
