package app.pager;

import androidx.compose.runtime.Composer;

import app.compose.ExpandState;
import app.compose.functions.ActionModifier;
import app.input.RemoteCapabilities;
import app.remote.control.RemoteBrandTheme;
import app.remote.control.RemoteKeyHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Forwards its captured values to PagerScreen in the same order.
 */
public final class RemoteScreenContent implements Function2 {
    public final ActionModifier stateHolder;
    public final RemoteBrandTheme contentSlot;
    public final RemoteKeyHandler actionSlot;
    public final RemoteCapabilities state;
    public final ExpandState modifier;

    /**
     * The trailing int is ignored.
     */
    public RemoteScreenContent(ActionModifier actionModifier, RemoteBrandTheme remoteBrandTheme, RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, ExpandState expandState, int i) {
        this.stateHolder = actionModifier;
        this.contentSlot = remoteBrandTheme;
        this.actionSlot = remoteKeyHandler;
        this.state = remoteCapabilities;
        this.modifier = expandState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        PagerScreenKt.PagerScreen(this.stateHolder, this.contentSlot, this.actionSlot, this.state, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577));
        return Unit.INSTANCE;
    }
}
