/*
 * Holds the arguments of PagerScreenKt.PagerScreen and forwards them when Compose invokes it with
 * a Composer and change flags. The incoming flags are unboxed but ignored, and a fixed value
 * passed through updateChangedFlags is used instead. The constructor's trailing int is not stored.
 */
package app.pager;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.layout.ColumnScope;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RemoteScreenContent implements Function2 {
    public final ColumnScope actionModifier;
    public final ButtonBar theme;
    public final RemoteKeyHandler actions;
    public final RemoteCapabilities capabilities;
    /**
     * Passed on to PagerScreen cast as a Function2 content lambda.
     */
    public final ComposableLambda modifier;

    public RemoteScreenContent(ColumnScope actionModifier, ButtonBar remoteBrandTheme, RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, ComposableLambda expandState, int i) {
        this.actionModifier = actionModifier;
        this.theme = remoteBrandTheme;
        this.actions = remoteKeyHandler;
        this.capabilities = remoteCapabilities;
        this.modifier = expandState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Arguments go through in the order they were captured, so the constructor's parameter
        // order must match PagerScreen's.
        PagerScreenKt.PagerScreen(this.actionModifier, this.theme, this.actions, this.capabilities, (Function2) this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577));
        return Unit.INSTANCE;
    }
}
