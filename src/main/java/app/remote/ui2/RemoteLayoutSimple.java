package app.remote.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import androidx.compose.foundation.layout.ColumnScope;

/**
 * Single-layout variant: it always calls RemoteUiLayoutContent with the captured fields, in
 * constructor order.
 */
public final class RemoteLayoutSimple implements kotlin.jvm.functions.Function2 {
    public final ColumnScope screenState;
    public final ButtonBar viewModel;
    public final RemoteKeyHandler actions;
    public final RemoteCapabilities remoteState;
    public final ComposableLambda onKey;

    public RemoteLayoutSimple(ColumnScope screenState, ButtonBar viewModel, RemoteKeyHandler actions, RemoteCapabilities remoteState, ComposableLambda onKey, int changed) {
        this.screenState = screenState;
        this.viewModel = viewModel;
        this.actions = actions;
        this.remoteState = remoteState;
        this.onKey = onKey;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        // arg1 is never read. The flags come from the fixed 24577 on every call.
        BasicKeysScreenKt.RemoteUiLayoutContent(screenState, viewModel, actions, remoteState, (kotlin.jvm.functions.Function2) onKey, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577));
        return kotlin.Unit.INSTANCE;
    }
}
