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
 * Content lambda for RemoteLayout that carries the caller's flags along with the six layout
 * values.
 */
public final class RemoteLayoutContent implements Function2 {
    public final ActionModifier remoteState;
    public final RemoteBrandTheme actionHost;
    public final RemoteKeyHandler viewModel;
    public final RemoteCapabilities config;
    public final ExpandState mainAction;
    public final ExpandState secondaryAction;
    public final int flags;

    public RemoteLayoutContent(ActionModifier actionModifier, RemoteBrandTheme remoteBrandTheme, RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, ExpandState expandState, ExpandState expandState2, int i) {
        this.remoteState = actionModifier;
        this.actionHost = remoteBrandTheme;
        this.viewModel = remoteKeyHandler;
        this.config = remoteCapabilities;
        this.mainAction = expandState;
        this.secondaryAction = expandState2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit is always set before resolving. For example, flags 0 gives resolve(1) and
        // flags 6 gives resolve(7), while an odd value such as 5 passes through unchanged. The
        // incoming int is ignored.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ExpandState expandState = this.mainAction;
        ExpandState expandState2 = this.secondaryAction;
        ActionModifier actionModifier = this.remoteState;
        RemoteBrandTheme remoteBrandTheme = this.actionHost;
        RemoteKeyHandler remoteKeyHandler = this.viewModel;
        RemoteCapabilities remoteCapabilities = this.config;
        RemoteLayoutContent3.RemoteLayout(actionModifier, remoteBrandTheme, remoteKeyHandler, remoteCapabilities, expandState, expandState2, composer, i);
        return Unit.INSTANCE;
    }
}
