package app.pager;

import app.compose.functions.ActionModifier;
import androidx.compose.runtime.Composer;
import app.remote.control.RemoteBrandTheme;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import app.compose.ExpandState;
import kotlin.jvm.functions.Function2;
import app.input.RemoteCapabilities;

/**
 * Always renders RemoteUiContentBody from the five stored values. Unlike the key row, this class
 * has no variant.
 */
public final class RemoteBottomRowContent implements Function2 {
    public final ActionModifier remoteState;
    public final RemoteBrandTheme viewModel;
    public final RemoteKeyHandler actionHost;
    public final RemoteCapabilities config;
    public final ExpandState mainAction;

    /**
     * The trailing int is accepted but not kept.
     */
    public RemoteBottomRowContent(ActionModifier actionModifier, RemoteBrandTheme remoteBrandTheme, RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, ExpandState expandState, int i) {
        this.remoteState = actionModifier;
        this.viewModel = remoteBrandTheme;
        this.actionHost = remoteKeyHandler;
        this.config = remoteCapabilities;
        this.mainAction = expandState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // As in the key row, the incoming int is ignored and a fixed resolved value becomes the
        // last argument.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577);
        ExpandState expandState = this.mainAction;
        ActionModifier actionModifier = this.remoteState;
        RemoteBrandTheme remoteBrandTheme = this.viewModel;
        RemoteKeyHandler remoteKeyHandler = this.actionHost;
        RemoteCapabilities remoteCapabilities = this.config;
        RemoteUiContentKt.RemoteUiContentBody(actionModifier, remoteBrandTheme, remoteKeyHandler, remoteCapabilities, expandState, composer, i);
        return Unit.INSTANCE;
    }
}
