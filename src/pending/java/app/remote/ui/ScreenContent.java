package app.remote.ui;

import OooOoo0.OooOooO_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.input.RemoteCapabilities;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui2.ActionsSheetKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final int kind;
    public final RemoteKeyHandler action;
    public final RemoteCapabilities state;
    public final Object content;

    /**
     * kind is taken from flags, and changed is dropped. content must be an androidx.compose.ui.Modifier.Companion for
     * kind 0 and an Function0 for any other kind, or the cast in invoke throws.
     */
    public ScreenContent(RemoteKeyHandler action, RemoteCapabilities state, Object content, int changed, int flags) {
        this.kind = flags;
        this.action = action;
        this.state = state;
        this.content = content;
    }

    // kind 0 draws the key pad, any other kind the actions bar
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Each branch passes a fixed value through OooOooO_2.OooOOOo: 1 for the key pad and 385
        // for the actions bar. changedArg is read but not used.
        switch (kind) {
            case 0: {
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                RemoteKeyLayout.KeyPad((RemoteKeyHandler) this.action, (RemoteCapabilities) this.state, (androidx.compose.ui.Modifier.Companion) this.content, (Composer) composer, (int) changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                ActionsSheetKt.ActionsBar((RemoteKeyHandler) this.action, (RemoteCapabilities) this.state, (Function0) this.content, (Composer) composer, (int) changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
