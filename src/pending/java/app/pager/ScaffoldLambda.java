package app.pager;

import app.compose.ExpandState;
import app.compose.functions.RemotePagerState;
import app.input.RemoteCapabilities;
import app.remote.control.RemoteBrandTheme;
import app.remote.control.RemoteKeyHandler;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments for one PagedUniversalRemoteLayout call and replays them each time the
 * composer invokes this function. Every field is final, so every replay passes the same values.
 */
public final class ScaffoldLambda implements Function2 {

    public final RemotePagerState state;

    public final RemoteBrandTheme colors;

    public final RemoteKeyHandler shape;

    public final RemoteCapabilities typography;

    public final int itemCount;

    public final List items;

    public final ExpandState modifier;

    public final ExpandState onClick;

    public final ExpandState onLongClick;

    public final boolean enabled;

    public final ExpandState content;

    public final float width;

    public final float height;

    public final int flags;

    public final int tag;

    public ScaffoldLambda(RemotePagerState state, RemoteBrandTheme colors, RemoteKeyHandler shape, RemoteCapabilities typography, int itemCount, List items, ExpandState modifier, ExpandState onClick, ExpandState onLongClick, boolean enabled, ExpandState content, float width, float height, int flags, int tag) {
        this.state = state;
        this.colors = colors;
        this.shape = shape;
        this.typography = typography;
        this.itemCount = itemCount;
        this.items = items;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.enabled = enabled;
        this.content = content;
        this.width = width;
        this.height = height;
        this.flags = flags;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the first argument is not this composer type.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of flags is forced on before it goes through updateChangedFlags.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        RemotePagerState pagerState = this.state;
        RemoteBrandTheme remoteBrandTheme = this.colors;
        RemoteKeyHandler remoteKeyHandler = this.shape;
        RemoteCapabilities remoteCapabilities = this.typography;
        int i = this.itemCount;
        List list = this.items;
        ExpandState expandState = this.modifier;
        ExpandState expandState2 = this.onClick;
        ExpandState expandState3 = this.onLongClick;
        boolean z = this.enabled;
        ExpandState expandState4 = this.content;
        float f = this.width;
        float f2 = this.height;
        int i2 = this.tag;
        // Arguments follow the callee's parameter order. tag goes last and unconverted, unlike
        // flags.
        PagedRemoteLayouts.PagedUniversalRemoteLayout(pagerState, remoteBrandTheme, remoteKeyHandler, remoteCapabilities, i, list, expandState, expandState2, expandState3, z, expandState4, f, f2, composer, changedFlags, i2);
        return Unit.INSTANCE;
    }
}
