/*
 * Recomposition callback that redraws ActionsKt.ActionBarOverlay from its captured arguments; p2
 * is never read.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.spec.RemoteController;
import app.remote.state.RemoteLayoutState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelegateLambda implements Function2 {
    public final RemoteLayoutState layoutState;
    public final RemoteController actions;
    public final RemoteCapabilities navController;
    public final ButtonBar content;
    public final int sizeKey;

    public DelegateLambda(int sizeKey, RemoteLayoutState layoutState, RemoteCapabilities navController, RemoteController actions, ButtonBar content) {
        this.sizeKey = sizeKey;
        this.layoutState = layoutState;
        this.navController = navController;
        this.actions = actions;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The low bit of sizeKey is forced on before updateChangedFlags: 0 becomes 1, 4 becomes 5,
        // and 5 stays 5.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.sizeKey | 1);
        // The arguments are reordered from the constructor's: actions goes before navController
        // here, and sizeKey is used only for the flags.
        ActionsKt.ActionBarOverlay(this.layoutState, this.actions, this.navController, this.content, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
