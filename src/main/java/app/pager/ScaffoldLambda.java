/*
 * Holds every argument for one PagedUniversalRemoteLayout call and replays that call when invoked
 * as a two-argument function. invoke casts its first argument to Composer, unboxes and discards
 * the Integer second argument, derives a changed value from flags, and forwards the other fields
 * in a fixed order. The three ComposableLambda fields are cast to Function3 only at the call.
 */
package app.pager;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.layout.ColumnScope;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldLambda implements Function2 {

    public final ColumnScope state;

    public final ButtonBar colors;

    public final RemoteKeyHandler shape;

    public final RemoteCapabilities typography;

    /**
     * Passed unchanged as the int argument that follows the RemoteCapabilities value.
     */
    public final int itemCount;

    public final List items;

    /**
     * Kept as ComposableLambda but cast to Function3 in invoke, so the runtime object must
     * implement Function3 or a ClassCastException is thrown; onClick and onLongClick get the same
     * cast.
     */
    public final ComposableLambda modifier;

    public final ComposableLambda onClick;

    public final ComposableLambda onLongClick;

    public final boolean enabled;

    public final ComposableLambda content;

    public final float width;

    public final float height;

    /**
     * Not forwarded directly; it only seeds the changed value built in invoke.
     */
    public final int flags;

    /**
     * Passed unconverted as the final argument, after the literal 0.
     */
    public final int tag;

    public ScaffoldLambda(ColumnScope state, ButtonBar colors, RemoteKeyHandler shape, RemoteCapabilities typography, int itemCount, List items, ComposableLambda modifier, ComposableLambda onClick, ComposableLambda onLongClick, boolean enabled, ComposableLambda content, float width, float height, int flags, int tag) {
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
        // OR-ing 1 forces bit 0 on before conversion: flags 6 becomes 7, and flags 7 stays 7.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ColumnScope pagerState = this.state;
        ButtonBar remoteBrandTheme = this.colors;
        RemoteKeyHandler remoteKeyHandler = this.shape;
        RemoteCapabilities remoteCapabilities = this.typography;
        int i = this.itemCount;
        List list = this.items;
        ComposableLambda expandState = this.modifier;
        ComposableLambda expandState2 = this.onClick;
        ComposableLambda expandState3 = this.onLongClick;
        boolean z = this.enabled;
        ComposableLambda expandState4 = this.content;
        float f = this.width;
        float f2 = this.height;
        int i2 = this.tag;
        // Argument order must match the layout's parameter list exactly, because neighbouring
        // values share types (width and height are both float, and three lambdas sit side by
        // side). The second changed slot is always 0.
        PagedRemoteLayouts.PagedUniversalRemoteLayout(pagerState, remoteBrandTheme, remoteKeyHandler, remoteCapabilities, i, list, (Function3) expandState, (Function3) expandState2, (Function3) expandState3, z, (Function3) expandState4, f, f2, composer, changedFlags, 0, i2);
        return Unit.INSTANCE;
    }
}
