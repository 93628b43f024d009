/*
 * Chooses between two window-insets handlers by a selector and returns the insets that the chosen
 * handler produces. Case 0 casts the target to the sdk type and any other value casts it to Ld.
 */
package com.applovin.impl;

import android.view.View;
import android.view.WindowInsets;

import com.inmobi.media.Ld;

public final class OoooOOO_2 implements View.OnApplyWindowInsetsListener {
    public final Object OooO0O0;
    public final int OooO00o;

    public OoooOOO_2(Object target, int i) {
        this.OooO00o = i;
        this.OooO0O0 = target;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // The returned WindowInsets are whatever the delegate returns, so any consuming or
        // changing of the insets is done by the delegate.
        switch (this.OooO00o) {
            case 0:
                return r7.OooO00o((com.applovin.impl.sdk.k) this.OooO0O0, view, windowInsets);
            default:
                return Ld.a((Ld) this.OooO0O0, view, windowInsets);
        }
    }
}
