/*
 * Composable lambda that forwards its stored column scope, button bar, key handler, capabilities
 * and inner content to one of two layout functions, chosen by the classId given at construction.
 * It passes a fixed flag value through updateChangedFlags to the chosen layout instead of deriving
 * flags from its arguments.
 */
package app.remote.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import androidx.compose.foundation.layout.ColumnScope;

public final class RemoteLayoutContent implements kotlin.jvm.functions.Function2 {
    public final int classId;
    public final ColumnScope screenState;
    public final ButtonBar theme;
    public final RemoteKeyHandler actions;
    public final RemoteCapabilities capabilities;
    /**
     * Held as a ComposableLambda and cast to Function2 at the call, which is the type both layout
     * functions take for their content parameter.
     */
    public final ComposableLambda content;

    public RemoteLayoutContent(ColumnScope screenState, ButtonBar theme, RemoteKeyHandler actions, RemoteCapabilities capabilities, ComposableLambda content, int changed, int classId) {
        this.classId = classId;
        this.screenState = screenState;
        this.theme = theme;
        this.actions = actions;
        this.capabilities = capabilities;
        this.content = content;
    }

    // classId 0 draws the basic layout, any other value the secondary one
    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (classId) {
            case 0: {
                Composer composer = (Composer) arg0;
                // Both branches pass the same arguments in the same order, so changing which
                // layout a classId targets needs no other edit here.
                BasicKeysScreenKt.RemoteUiLayout(screenState, theme, actions, capabilities, (kotlin.jvm.functions.Function2) content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg0;
                SecondaryKeysScreenKt.SecondaryRemoteUiLayout(screenState, theme, actions, capabilities, (kotlin.jvm.functions.Function2) content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
