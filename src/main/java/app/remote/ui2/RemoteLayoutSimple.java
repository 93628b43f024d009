/*
 * Composable lambda with a single path: each invocation hands its stored scope, button bar, key
 * handler, capabilities and content to BasicKeysScreenKt.RemoteUiLayoutContent, together with the
 * composer it receives.
 */
package app.remote.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import androidx.compose.foundation.layout.ColumnScope;

public final class RemoteLayoutSimple implements kotlin.jvm.functions.Function2 {
    public final ColumnScope screenState;
    public final ButtonBar theme;
    public final RemoteKeyHandler actions;
    public final RemoteCapabilities capabilities;
    public final ComposableLambda content;

    public RemoteLayoutSimple(ColumnScope screenState, ButtonBar theme, RemoteKeyHandler actions, RemoteCapabilities capabilities, ComposableLambda content, int changed) {
        this.screenState = screenState;
        this.theme = theme;
        this.actions = actions;
        this.capabilities = capabilities;
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        // The flag value comes from updateChangedFlags on a constant rather than from arg1, so
        // every call to the layout sees the same flags.
        BasicKeysScreenKt.RemoteUiLayoutContent(screenState, theme, actions, capabilities, (kotlin.jvm.functions.Function2) content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577));
        return kotlin.Unit.INSTANCE;
    }
}
