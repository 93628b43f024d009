/*
 * Wraps one ActionsSheetKt.ActionsScreen call so Compose can run it later as a function of a
 * Composer and an Integer. Each run replays the stored layout state, labels, controller,
 * capabilities and two ActionCallback values.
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

public final class KeyRowContent2 implements Function2 {
    public final RemoteKeyHandler callbacks;
    public final RemoteLayoutState layoutState;
    public final ActionCallback firstModifier;
    public final ActionCallback secondModifier;
    public final RemoteCapabilities keyState;
    public final ButtonBar labels;

    /**
     * Keeps the arguments by reference; the two ActionCallback values keep their order as
     * firstModifier and secondModifier.
     */
    public KeyRowContent2(RemoteLayoutState remoteLayoutState, ButtonBar buttonBar, RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, ActionCallback actionCallback, ActionCallback actionCallback2, int n) {
        super();

        this.layoutState = remoteLayoutState;
        this.labels = buttonBar;
        this.callbacks = remoteController;
        this.keyState = remoteCapabilities;
        this.firstModifier = actionCallback;
        this.secondModifier = actionCallback2;
    }

    private Object invoke(Composer $composer, Integer num) {
        // Ignores the Integer argument and passes updateChangedFlags(1) as the change flags,
        // whatever the caller supplied.
        ActionsSheetKt.ActionsScreen(this.layoutState, this.labels, this.callbacks, this.keyState, this.firstModifier, this.secondModifier, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Casts p1 to Composer and p2 to Integer, throwing ClassCastException on other types.
        return this.invoke((Composer) p1, (Integer) p2);
    }
}
