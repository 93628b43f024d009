package app.pager;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.layout.ColumnScope;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Same captured set as ScaffoldLambda, but the three callbacks are composable functions and the
 * call goes to PagedUniversalRemoteContent.
 */
public final class ScaffoldLambdaB implements Function2 {

    public final ColumnScope state;

    public final ButtonBar colors;

    public final RemoteKeyHandler shape;

    public final RemoteCapabilities typography;

    public final int itemCount;

    public final List items;

    public final ComposableLambda modifier;

    public final Function2 onClick;

    public final Function2 onLongClick;

    public final boolean enabled;

    public final Function2 content;

    public final float width;

    public final float height;

    public final int flags;

    public final int tag;

    public ScaffoldLambdaB(ColumnScope state, ButtonBar colors, RemoteKeyHandler shape, RemoteCapabilities typography, int itemCount, List items, ComposableLambda modifier, Function2 onClick, Function2 onLongClick, boolean enabled, Function2 content, float width, float height, int flags, int tag) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // flags gets bit 0 forced on before conversion.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // tag is converted too, but without forcing bit 0. It becomes the second changed word.
        int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.tag);
        ColumnScope pagerState = this.state;
        ButtonBar remoteBrandTheme = this.colors;
        RemoteKeyHandler remoteKeyHandler = this.shape;
        RemoteCapabilities remoteCapabilities = this.typography;
        int i = this.itemCount;
        List list = this.items;
        ComposableLambda expandState = this.modifier;
        float f = this.width;
        float f2 = this.height;
        // The two converted words go last in this order, flags first, then tag.
        PagedRemoteLayouts.PagedUniversalRemoteLayoutContent(pagerState, remoteBrandTheme, remoteKeyHandler, remoteCapabilities, i, list, (kotlin.jvm.functions.Function3) expandState, (kotlin.jvm.functions.Function3) this.onClick, (kotlin.jvm.functions.Function3) this.onLongClick, this.enabled, (kotlin.jvm.functions.Function3) this.content, f, f2, composer, changedFlags, changedFlags2);
        return Unit.INSTANCE;
    }
}
