/*
 * Calls one of two action composables with the same captured state, controller, capabilities,
 * button bar and muted flag. It uses OptionalActionContent when caseIndex is 0 and
 * ActionDialogContent for any other value. Each call forwards the stored flags with bit 0 set, so
 * it runs instead of skipping. The Integer argument is only null-checked.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.spec.RemoteController;
import app.remote.state.RemoteLayoutState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class VolumeKeyContent implements Function2 {
    public final RemoteLayoutState state;
    public final int caseIndex;
    public final RemoteController remote;
    public final RemoteCapabilities device;
    public final boolean muted;
    public final ButtonBar actions;
    public final int flags;

    /**
     * flags is the sixth argument and caseIndex the last. Swapping them would select the wrong
     * body and change the forwarded flags.
     */
    public VolumeKeyContent(RemoteLayoutState remoteLayoutState, RemoteController remoteController, RemoteCapabilities remoteCapabilities, ButtonBar buttonBar, boolean z, int flags, int i) {
        this.state = remoteLayoutState;
        this.caseIndex = i;
        this.remote = remoteController;
        this.device = remoteCapabilities;
        this.muted = z;
        this.actions = buttonBar;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object changed, Object p1) {
        switch (this.caseIndex) {
            case 0:
                Composer composerCompat = (Composer) changed;
                ((Integer) p1).getClass();
                // muted goes just before the composer, in the same position in both cases.
                ActionsKt.OptionalActionContent(this.state, this.remote, this.device, this.actions, this.muted, composerCompat, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composerCompat2 = (Composer) changed;
                ((Integer) p1).getClass();
                ActionsKt.ActionDialogContent(this.state, this.remote, this.device, this.actions, this.muted, composerCompat2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
