/*
 * Forwards calls to one stored object: a received Bundle goes to its holder's listener, and a()
 * returns d2.b of it.
 */
package com.adjust.sdk.sig;

import android.os.Bundle;

public final class OooO0O0_2 implements g0, events.BundleReceiver {
    public final Object Oooo00o;
    public OooO0O0_2(Object val) {
        this.Oooo00o = val;
    }

    @Override
    public void OooO00o(Bundle bundle) {
        ((eventsource.ListenerHolder) Oooo00o).listener.OooO00o(bundle);
    }

    @Override
    public Object a() {
        return d2.b((d2) Oooo00o);
    }
}
