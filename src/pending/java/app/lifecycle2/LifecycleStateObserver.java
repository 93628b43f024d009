/*
 * Keeps a holder's started flag in step with lifecycle events: ON_START sets it to true, ON_STOP
 * sets it to false, and any other event leaves it as it was.
 */
package app.lifecycle2;

import androidx.lifecycle.OooOO0o_2;
import androidx.lifecycle.OooOOo0_2;
import androidx.lifecycle.OooOOoo_2;

public final class LifecycleStateObserver implements OooOOo0_2 {

    public final StartedStateHolder owner;

    public LifecycleStateObserver(StartedStateHolder holder) {
        this.owner = holder;
    }

    /**
     * Ignores source; only the event decides the flag.
     */
    @Override
    public final void OooO0oO(OooOOoo_2 source, OooOO0o_2.OooO00o_2 event) {
        OooOO0o_2.OooO00o_2 startEvent = OooOO0o_2.OooO00o_2.ON_START;
        StartedStateHolder holder = this.owner;
        if (event == startEvent) {
            holder.started = true;
        } else if (event == OooOO0o_2.OooO00o_2.ON_STOP) {
            holder.started = false;
        }
    }
}
