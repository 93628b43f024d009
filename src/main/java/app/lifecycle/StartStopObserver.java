/*
 * Mirrors a lifecycle owner's started state onto a LifecycleTarget: ON_START sets its started
 * flag, ON_STOP clears it, and every other event leaves the flag as it was.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class StartStopObserver implements LifecycleEventObserver {
    public final LifecycleTarget target;

    public StartStopObserver(LifecycleTarget target) {
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            target.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            target.started = false;
        }
    }
}
