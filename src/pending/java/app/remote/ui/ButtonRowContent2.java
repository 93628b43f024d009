/*
 * Composable body wrapper that Compose calls with a Composer and a changed mask, and that redraws
 * either the crown body or one key button from values captured at construction. The constructor
 * chosen sets kind, and the owner and flags fields change meaning with it: a RemoteStateHolder and
 * a changed mask for kind 0, a Dp icon size and a focus colour for kind 1.
 */
package app.remote.ui;

import OooOoo0.OooOooO_2;
import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import app.remote.state.RemoteStateHolder;
import app.remote.ui3.ControlPanel;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonRowContent2 implements Function2 {
    public final int kind;
    public final Object owner;
    public final RemoteKey scope;
    public final int index;
    public final RemoteKeyHandler onClick;
    public final RemoteCapabilities state;
    public final int flags;

    /**
     * This kind 0 constructor keeps flags as the mask to replay. It is passed to drawCrownBody
     * with its low bit set.
     */
    public ButtonRowContent2(RemoteStateHolder owner, RemoteKey scope, int index, RemoteKeyHandler onClick, RemoteCapabilities state, int flags) {
        this.kind = 0;
        this.owner = owner;
        this.scope = scope;
        this.index = index;
        this.onClick = onClick;
        this.state = state;
        this.flags = flags;
    }

    // kind 0 draws the crown body, any other kind draws a key button
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CrownActionsKt.drawCrownBody((RemoteStateHolder) this.owner, this.scope, this.index, this.onClick, this.state, (Composer) composer, (int) changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // This branch uses a fixed mask instead of a stored one, and the stored flags go
                // to KeyButton as its final int argument.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55);
                ControlPanel.KeyButton(this.scope, this.index, this.onClick, this.state, (Dp) this.owner, (Composer) composer2, (int) changed, (int) this.flags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * In this kind 1 constructor, iconSize is stored in owner and focusColor in flags. invoke
     * casts owner back to Dp.
     */
    public ButtonRowContent2(RemoteKey scope, int index, RemoteKeyHandler onClick, RemoteCapabilities state, Dp iconSize, int iconTint, int focusColor) {
        this.kind = 1;
        this.scope = scope;
        this.index = index;
        this.onClick = onClick;
        this.state = state;
        this.owner = iconSize;
        this.flags = focusColor;
    }
}
