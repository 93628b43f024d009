/*
 * Captures a ColumnScope, a RemoteKeyHandler, a RemoteCapabilities, a ButtonBar, a boolean and an
 * int. When invoked with a Composer, it calls TouchPadComposables.TouchPadScreen with the first
 * five values in constructor order, followed by flags built from the int.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.ColumnScope;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonRowLambda implements Function2 {

    public final ColumnScope $buttonActions;
    public final RemoteKeyHandler $surfaceTone;
    public final RemoteCapabilities $buttonCaptions;
    public final ButtonBar $dragThreshold;
    public final boolean $multiSelectEnabled;
    public final int $default;

    /**
     * Parameter names do not match the fields they fill: actionModifier goes to $buttonActions and
     * remoteBrandTheme goes to $dragThreshold. Go by position, which matches the argument order of
     * TouchPadScreen in invoke.
     */
    public ButtonRowLambda(ColumnScope actionModifier, RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, ButtonBar remoteBrandTheme, boolean z, int i) {
        this.$buttonActions = actionModifier;
        this.$surfaceTone = remoteKeyHandler;
        this.$buttonCaptions = remoteCapabilities;
        this.$dragThreshold = remoteBrandTheme;
        this.$multiSelectEnabled = z;
        this.$default = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // For example, a stored $default of 4 becomes 5 before updateChangedFlags, because bit 0
        // is ORed in.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$default | 1);
        TouchPadComposables.TouchPadScreen(this.$buttonActions, this.$surfaceTone, this.$buttonCaptions, this.$dragThreshold, this.$multiSelectEnabled, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
