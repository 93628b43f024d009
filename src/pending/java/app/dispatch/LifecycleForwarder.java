/*
 * Forwards each lifecycle event delivered to OooO0oO, with its source, to
 * AdContext.dispatchStateChange together with the owner and helper fixed at construction.
 */
package app.dispatch;

import androidx.lifecycle.OooOO0o_2;
import androidx.lifecycle.OooOOo0_2;

public final class LifecycleForwarder implements OooOOo0_2 {
    public final Dimens owner;
    public final AdContext helper;

    @Override
    public final void OooO0oO(androidx.lifecycle.OooOOoo_2 source, OooOO0o_2.OooO00o_2 event) {
        AdContext.dispatchStateChange(owner, helper, source, event);
    }

    public LifecycleForwarder(AdContext helper, Dimens owner) {
        this.owner = owner;
        this.helper = helper;
    }
}
