/*
 * Calls ActionTitleContent with the captured state, controller, capabilities and button bar. It
 * forwards the stored flags with bit 0 set, so the composable runs rather than skips.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.spec.RemoteController;
import app.remote.state.RemoteLayoutState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PowerKeyContent implements Function2 {
    public final RemoteController remote;
    public final RemoteLayoutState state;
    public final RemoteCapabilities device;
    public final ButtonBar actions;
    public final int flags;

    public PowerKeyContent(int i, RemoteLayoutState remoteLayoutState, RemoteCapabilities remoteCapabilities, RemoteController remoteController, ButtonBar buttonBar) {
        this.flags = i;
        this.state = remoteLayoutState;
        this.device = remoteCapabilities;
        this.remote = remoteController;
        this.actions = buttonBar;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object changed, Object p1) {
        Composer composer = (Composer) changed;
        ((Integer) p1).getClass();
        ActionsKt.ActionTitleContent(this.state, this.remote, this.device, this.actions, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
