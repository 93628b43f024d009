/*
 * Composable lambda that renders ActionsSheetKt.ActionsScreen from its six stored values: layout
 * state, button bar, key handler, capabilities, and the primary and secondary callbacks.
 */
package app.remote.ui2;

import androidx.compose.runtime.Composer;
import app.compose.lambda.ActionCallback;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import app.remote.state.RemoteLayoutState;

public final class KeyRowContent implements kotlin.jvm.functions.Function2 {
    public final RemoteLayoutState screenState;
    public final ButtonBar callbacks;
    public final RemoteKeyHandler viewModel;
    public final RemoteCapabilities remoteState;
    public final ActionCallback onPrimary;
    public final ActionCallback onSecondary;

    public KeyRowContent(RemoteLayoutState screenState, ButtonBar callbacks, RemoteKeyHandler viewModel, RemoteCapabilities remoteState, ActionCallback onPrimary, ActionCallback onSecondary) {
        this.screenState = screenState;
        this.callbacks = callbacks;
        this.viewModel = viewModel;
        this.remoteState = remoteState;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        int i = (Integer) arg1;
        // The body runs unless the low two bits of the changed mask equal 2 and the composer
        // permits skipping; in that case skipToGroupEnd leaves the previously composed screen in
        // place.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // A changed value of 0 is passed, so ActionsScreen compares its own parameters instead
            // of relying on flags from this caller.
            ActionsSheetKt.ActionsScreen(this.screenState, this.callbacks, this.viewModel, this.remoteState, this.onPrimary, this.onSecondary, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
