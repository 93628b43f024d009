/*
 * Implements both p0.c and k2.a by forwarding to a static method along with the captured pair.
 */
package com.applovin.impl;

import com.applovin.communicator.AppLovinCommunicatorSubscriber;

public final class OoooO0_2 implements p0.c, k2.a {
    public final Object OooOO0;
    public final AppLovinCommunicatorSubscriber OooO;

    public OoooO0_2(AppLovinCommunicatorSubscriber appLovinCommunicatorSubscriber, Object second) {
        this.OooO = appLovinCommunicatorSubscriber;
        this.OooOO0 = second;
    }

    @Override // com.applovin.impl.k2.a
    public final void a(d2 item, j2 entry) {
        // The field is typed AppLovinCommunicatorSubscriber but is cast to q6 here and to p0
        // below, so the object passed in must also be the type that the callback in use expects.
        q6.OooO00o((q6) this.OooO, (com.applovin.impl.sdk.k) this.OooOO0, item, entry);
    }

    @Override // p0.c
    public final void a(p0.b state) {
        // The second object must itself be a p0.c, and it is passed on with the state received.
        p0.OooO0Oo((p0) this.OooO, (p0.c) this.OooOO0, state);
    }
}
