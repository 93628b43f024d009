/*
 * Composable body wrapper that redraws the remote screen from a layout state, a controller,
 * capabilities, a button bar and an enabled flag, all captured at construction, and returns Unit.
 * It has a single behaviour and no kind field.
 */
package app.remote.ui;

import OooOoo0.OooOooO_2;
import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.spec.RemoteController;
import app.remote.state.RemoteLayoutState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsContent implements Function2 {
    public final RemoteController action;
    public final RemoteLayoutState modifier;
    public final RemoteCapabilities state;
    public final ButtonBar style;
    public final int flags;
    public final boolean enabled;

    /**
     * The argument order matches RemoteScreen's parameters, with flags last as the changed mask to
     * replay.
     */
    public SettingsContent(RemoteLayoutState modifier, RemoteController action, RemoteCapabilities state, ButtonBar style, boolean enabled, int flags) {
        this.modifier = modifier;
        this.action = action;
        this.state = state;
        this.style = style;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The changedArg value is ignored. The stored flags, with the low bit set, go through
        // updateChangedFlags so the redraw is forced rather than skipped.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ButtonBar style = this.style;
        boolean enabled = this.enabled;
        ShellContentLayout.RemoteScreen((RemoteLayoutState) this.modifier, (RemoteController) this.action, (RemoteCapabilities) this.state, (ButtonBar) style, (boolean) enabled, (Composer) composer, (int) changed);
        return kotlin.Unit.INSTANCE;
    }
}
