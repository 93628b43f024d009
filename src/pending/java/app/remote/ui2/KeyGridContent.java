/*
 * Wraps an ActionBar call in a Function2 so it can be passed around as a composable callback. The
 * constructor captures the layout state, button bar, key handler, capabilities and action
 * callback, and each invocation passes them on unchanged with the Composer it is given.
 */
package app.remote.ui2;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import app.remote.state.RemoteLayoutState;
import kotlin.Unit;
import events.ActionCallback;
import kotlin.jvm.functions.Function2;

/**
 * Forwards five captured values to ActionBar. The constructor's int argument is not stored.
 */
public final class KeyGridContent implements Function2 {
    public final RemoteKeyHandler callbacks;
    public final RemoteLayoutState layoutState;
    public final ActionCallback modifier;
    public final RemoteCapabilities keyState;
    public final ButtonBar labels;

    public KeyGridContent(RemoteLayoutState remoteLayoutState, ButtonBar buttonBar, RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, ActionCallback actionCallback, int n) {
        super();

        // The fields are final and set once, so every invocation passes the same references.
        this.layoutState = remoteLayoutState;
        this.labels = buttonBar;
        this.callbacks = remoteController;
        this.keyState = remoteCapabilities;
        this.modifier = actionCallback;
    }

    /**
     * p2 is ignored, and the call always passes changedFlags(24577).
     */
    private Object invoke(Composer $composer, Integer num) {
        ActionBarKt.ActionBar(this.layoutState, this.labels, this.callbacks, this.keyState, this.modifier, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A p1 that is not a Composer makes the cast throw. p2 is cast to Integer even though it
        // is never read, so any other type throws here, while null passes.
        return this.invoke((Composer) p1, (Integer) p2);
    }
}
