/*
 * Deferred task that hands an Ej and an int to either ib.a or t2.a. The constructor chosen fixes
 * kind, so callers never set it: the (Ej, ib, int) form gives 0 and the (t2, Ej, int) form gives
 * 1. The target is stored as n1 and cast back in run().
 */
package app.parse;

import com.inmobi.media.Ej;
import com.inmobi.media.ib;
import com.inmobi.media.n1;
import com.inmobi.media.t2;

public final class HandlerRunnable implements Runnable {
    public final n1 owner;
    public final int value;
    // 0 dispatches to ib, otherwise to t2.
    public final int kind;
    public final Ej ej;

    /**
     * Sets kind 0, so run() later casts owner back to ib.
     */
    public HandlerRunnable(Ej ej, ib target, int value) {
        this.kind = 0;
        this.ej = ej;
        this.owner = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // ib.a takes the Ej first, while t2.a below takes the target first, so the two
                // branches pass the same fields in different orders.
                ib.a(this.ej, (ib) this.owner, this.value);
                return;
            default:
                t2.a((t2) this.owner, this.ej, this.value);
                return;
        }
    }

    /**
     * Sets kind 1, so run() takes the t2 branch.
     */
    public HandlerRunnable(t2 target, Ej ej, int value) {
        this.kind = 1;
        this.owner = target;
        this.ej = ej;
        this.value = value;
    }
}
