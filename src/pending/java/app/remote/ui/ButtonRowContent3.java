/*
 * Calls ActionSummaryContent with the state, controller, capabilities and button bar captured at
 * construction. It passes the stored change flags with bit 0 set, so the composable runs instead
 * of skipping. The Integer argument is only null-checked.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.spec.RemoteController;
import app.remote.state.RemoteLayoutState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ButtonRowContent3 implements Function2 {
    public final RemoteLayoutState state;
    public final RemoteController remote;
    public final RemoteCapabilities device;
    public final ButtonBar actions;
    public final int flags;

    /**
     * The leading int becomes flags. The other arguments come in a different order from the one
     * invoke later passes them in (state, controller, capabilities, button bar).
     */
    public ButtonRowContent3(int i, RemoteLayoutState state, RemoteCapabilities remoteCapabilities, RemoteController remoteController, ButtonBar buttonBar) {
        this.state = state;
        this.remote = remoteController;
        this.device = remoteCapabilities;
        this.actions = buttonBar;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object changed2, Object p2) {
        Composer composer = (Composer) changed2;
        ((Integer) p2).getClass();
        ActionsKt.ActionSummaryContent(this.state, this.remote, this.device, this.actions, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
