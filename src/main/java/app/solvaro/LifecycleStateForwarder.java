/*
 * Writes every lifecycle event it observes into a Compose MutableState, so Compose code reading
 * that state sees the latest event; the lifecycle owner argument is ignored.
 */
package app.solvaro;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.compose.runtime.MutableState;

public final class LifecycleStateForwarder implements LifecycleEventObserver {
    public final MutableState eventHolder;

    public LifecycleStateForwarder(MutableState actionHandler) {
        this.eventHolder = actionHandler;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        this.eventHolder.setValue(event);
    }
}
