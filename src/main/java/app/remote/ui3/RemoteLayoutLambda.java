/*
 * Composable lambda that re-runs ActionBarKt.renderTitleBar with the column scope, key handler,
 * capabilities and ButtonBar captured at construction. Its changed flags come from the stored
 * $$changed with the low bit set, passed through updateChangedFlags; the incoming changed argument
 * is only checked to be a non-null Integer.
 */
package app.remote.ui3;

import androidx.compose.foundation.layout.ColumnScope;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;

public final class RemoteLayoutLambda implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final ButtonBar $onItemClick;
    public final RemoteKeyHandler $onKeyPress;
    public final RemoteCapabilities $state;
    public final ColumnScope $style;

    /**
     * The parameter order differs from both the field order and renderTitleBar's argument order,
     * so callers must follow this constructor's order.
     */
    public RemoteLayoutLambda(int changed, ColumnScope actionModifier, RemoteCapabilities remoteCapabilities, RemoteKeyHandler remoteKeyHandler, ButtonBar remoteBrandTheme) {
        this.$style = actionModifier;
        this.$onKeyPress = remoteKeyHandler;
        this.$state = remoteCapabilities;
        this.$onItemClick = remoteBrandTheme;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        RemoteCapabilities remoteCapabilities = this.$state;
        ButtonBar remoteBrandTheme = this.$onItemClick;
        ActionBarKt.renderTitleBar(this.$style, this.$onKeyPress, remoteCapabilities, remoteBrandTheme, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
