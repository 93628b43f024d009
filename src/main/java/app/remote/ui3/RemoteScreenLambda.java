/*
 * Composable lambda that re-runs ActionBarKt.renderExpandableItems with everything captured at
 * construction: column scope, key handler, capabilities, ButtonBar, the compact-layout flag and a
 * composable lambda. Like the title-bar lambda, it derives changed flags from the stored $$changed
 * with the low bit set and only checks that the incoming changed argument is a non-null Integer.
 */
package app.remote.ui3;

import androidx.compose.foundation.layout.ColumnScope;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;

public final class RemoteScreenLambda implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final boolean $compactLayout;
    /**
     * Stored as a ComposableLambda but handed to renderExpandableItems cast to a two-argument
     * Function2.
     */
    public final androidx.compose.runtime.internal.ComposableLambda $onDismiss;
    public final ButtonBar $onItemClick;
    public final RemoteKeyHandler $onKeyPress;
    public final RemoteCapabilities $state;
    public final ColumnScope $style;

    public RemoteScreenLambda(ColumnScope actionModifier, RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, ButtonBar remoteBrandTheme, boolean compactLayout, androidx.compose.runtime.internal.ComposableLambda onDismiss, int changed) {
        this.$style = actionModifier;
        this.$onKeyPress = remoteKeyHandler;
        this.$state = remoteCapabilities;
        this.$onItemClick = remoteBrandTheme;
        this.$compactLayout = compactLayout;
        this.$onDismiss = onDismiss;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // For example, a stored $$changed of 6 becomes 7 before updateChangedFlags.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ActionBarKt.renderExpandableItems(this.$style, this.$onKeyPress, this.$state, this.$onItemClick, this.$compactLayout, (kotlin.jvm.functions.Function2) this.$onDismiss, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
