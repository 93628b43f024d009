/*
 * Holds every argument for one PagedUniversalRemoteLayoutContent call and replays it when invoked
 * with a Composer and an Integer, the Integer being unboxed and ignored. Unlike the sibling that
 * calls PagedUniversalRemoteLayout, both int fields pass through updateChangedFlags, and no
 * unconverted int follows them.
 */
package app.pager;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.layout.ColumnScope;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldLambdaB implements Function2 {

    public final ColumnScope state;

    public final ButtonBar theme;

    public final RemoteKeyHandler actions;

    public final RemoteCapabilities capabilities;

    public final int pageCount;

    public final List pageHeights;

    public final ComposableLambda pageContent;

    /**
     * Stored as Function2 yet cast to Function3 in invoke; the call throws ClassCastException
     * unless the object also implements Function3. trailingPanel and content take the same cast.
     */
    public final Function2 leadingPanel;

    public final Function2 trailingPanel;

    /**
     * Forwarded as the boolean argument between trailingPanel and content.
     */
    public final boolean expanded;

    public final Function2 content;

    public final float width;

    public final float height;

    /**
     * Seeds the first changed value, with bit 0 forced on.
     */
    public final int flags;

    /**
     * Converted as the second changed value without the bit-0 OR, so tag 6 stays 6 before
     * conversion while flags 6 becomes 7.
     */
    public final int tag;

    public ScaffoldLambdaB(ColumnScope state, ButtonBar theme, RemoteKeyHandler actions, RemoteCapabilities capabilities, int pageCount, List pageHeights, ComposableLambda pageContent, Function2 leadingPanel, Function2 trailingPanel, boolean expanded, Function2 content, float width, float height, int flags, int tag) {
        this.state = state;
        this.theme = theme;
        this.actions = actions;
        this.capabilities = capabilities;
        this.pageCount = pageCount;
        this.pageHeights = pageHeights;
        this.pageContent = pageContent;
        this.leadingPanel = leadingPanel;
        this.trailingPanel = trailingPanel;
        this.expanded = expanded;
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
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.tag);
        ColumnScope pagerState = this.state;
        ButtonBar remoteBrandTheme = this.theme;
        RemoteKeyHandler remoteKeyHandler = this.actions;
        RemoteCapabilities remoteCapabilities = this.capabilities;
        int i = this.pageCount;
        List list = this.pageHeights;
        ComposableLambda pageContent = this.pageContent;
        float f = this.width;
        float f2 = this.height;
        // Mixes local copies and direct field reads, which carry the same values. The order must
        // match the callee's parameters, with width before height and the two changed values last.
        PagedRemoteLayouts.PagedUniversalRemoteLayoutContent(pagerState, remoteBrandTheme, remoteKeyHandler, remoteCapabilities, i, list, (kotlin.jvm.functions.Function3) pageContent, (kotlin.jvm.functions.Function3) this.leadingPanel, (kotlin.jvm.functions.Function3) this.trailingPanel, this.expanded, (kotlin.jvm.functions.Function3) this.content, f, f2, composer, changedFlags, changedFlags2);
        return Unit.INSTANCE;
    }
}
