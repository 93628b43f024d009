package app.graphics.font;

import app.adapter.ItemAdapter;
import sync.Monitor;

/**
 * Under the owner's lock, calls the adapter's update or reset for the captured state, depending on the argument.
 */
public final class SynchronizedUpdater implements kotlin.jvm.functions.Function1 {
    public final HashUtil owner;
    public final LabelStyle state;

    public SynchronizedUpdater(HashUtil owner, LabelStyle state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object invoke(Object dispatch) {
        // Holding owner.lock keeps the adapter's update or reset from running alongside other code
        // that locks the same monitor.
        synchronized ((Monitor) owner.lock) {
            // If dispatch is not a ThemeHost, ClassCastException is thrown and the lock released.
            if (((ThemeHost) dispatch).needsUpdate()) {
                ((ItemAdapter) owner.adapter).update(state, (ThemeHost) dispatch);
            } else {
                ((ItemAdapter) owner.adapter).reset(state);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
