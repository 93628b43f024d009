/*
 * Composes a PagedRemoteLayout from the captured state, button bar, key handler and capabilities,
 * with sizes that depend on expanded. invoke first asks the composer whether it must run. If it
 * need not, it skips to the group end and keeps the earlier output.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import app.remote.state.ListUtils;
import app.remote.state.RemoteLayoutState;
import app.remote.ui2.PagedRemoteLayouts;
import app.remote.ui2.PagerDimens;
import app.remote.ui2.WidthProvider;
import app.input.RemoteCapabilities;
import app.text.CommonUtils;
import app.units.Dp;
import app.composable.ActionCallback;
import app.composable.ComposableLambdaFactory;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ChannelListContent implements Function2 {
    public final boolean expanded;
    public final RemoteLayoutState state;
    public final ButtonBar actions;
    public final RemoteKeyHandler remote;
    public final RemoteCapabilities device;
    public final ActionCallback content;

    public ChannelListContent(boolean z, RemoteLayoutState remoteLayoutState, ButtonBar buttonBar, RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, ActionCallback actionCallback) {
        this.expanded = z;
        this.state = remoteLayoutState;
        this.actions = buttonBar;
        this.remote = remoteController;
        this.device = remoteCapabilities;
        this.content = actionCallback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object changed, Object p1) {
        Composer composerCompat = (Composer) changed;
        int intValue = (Integer) p1;
        // The body runs when the low two bits of the change mask are not 2, with bit 0 passed as
        // the force flag. A mask of 2 lets the composer skip, while a mask of 3 runs the body.
        if (!composerCompat.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            composerCompat.skipToGroupEnd();
        } else {
            boolean z = this.expanded;
            // expanded feeds both the inner BooleanContentLambda and the two trailing sizes. true
            // gives 25 and 40, and false gives PagerDimens.CardWidth and PagerDimens.LabelSize.
            // The width list holds a single Dp from computeMaxIntrinsicWidth.
            PagedRemoteLayouts.PagedRemoteLayout(this.state, this.actions, this.remote, this.device, 1, ListUtils.listOf(new Dp(CommonUtils.computeMaxIntrinsicWidth(WidthProvider.provider))), ComposableLambdaFactory.rememberLambda(708270285, new BooleanContentLambda(this.device, this.remote, z), composerCompat), null, null, z, this.content, z ? 25 : PagerDimens.CardWidth, z ? 40 : PagerDimens.LabelSize, composerCompat, 1597440, 192);
        }
        return Unit.INSTANCE;
    }
}
