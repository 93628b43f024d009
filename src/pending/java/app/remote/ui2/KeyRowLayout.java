/*
 * Holds six values and a flag int so that a later call with a composer runs ActionsContent again
 * with the same inputs. The composer comes from the first argument. The second argument is never
 * read, so the flags always come from the stored field.
 */
package app.remote.ui2;

import androidx.compose.runtime.Composer;
import app.compose.lambda.ActionCallback;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import app.remote.state.RemoteLayoutState;

/**
 * Re-invokes ActionsContent with the same six arguments and the $changed value captured at
 * construction.
 */
public final class KeyRowLayout implements kotlin.jvm.functions.Function2 {
    public final RemoteLayoutState screenState;
    public final ButtonBar callbacks;
    public final RemoteKeyHandler viewModel;
    public final RemoteCapabilities remoteState;
    public final ActionCallback onPrimary;
    public final ActionCallback onSecondary;
    /**
     * Captured once at construction, so every invoke passes the same adjusted flags, for example 5
     * from a stored 4.
     */
    public final int $$changed;

    public KeyRowLayout(RemoteLayoutState screenState, ButtonBar callbacks, RemoteKeyHandler viewModel, RemoteCapabilities remoteState, ActionCallback onPrimary, ActionCallback onSecondary, int $changed) {
        this.screenState = screenState;
        this.callbacks = callbacks;
        this.viewModel = viewModel;
        this.remoteState = remoteState;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.$$changed = $changed;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // If the first argument is not a Composer, this cast throws ClassCastException before
        // ActionsContent runs.
        Composer $composer = (Composer) arg0;
        // OR-ing 1 sets bit 0 before updateChangedFlags. For example, a stored 4 becomes 5, and 5
        // stays 5.
        ActionsSheetKt.ActionsContent(screenState, callbacks, viewModel, remoteState, onPrimary, onSecondary, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        // Unit is the only result, whatever ActionsContent did.
        return kotlin.Unit.INSTANCE;
    }
}
