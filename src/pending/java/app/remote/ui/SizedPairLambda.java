/*
 * Lays out the Regular key spec in PagedRemoteLayouts.PagedRemoteLayout. It uses a remembered
 * IndexedContentLambda as page content and a remembered RemoteKeyContent in the final lambda slot.
 * There is only one case, so all four captured fields keep their declared types and invoke casts
 * only its two parameters.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import app.remote.state.ListUtils;
import app.remote.state.RemoteLayoutState;
import app.remote.ui2.BasicKeysLayoutSpecs;
import app.remote.ui2.PagedRemoteLayouts;
import app.text.CommonUtils;
import app.unit.Dp;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedPairLambda implements Function2 {
    public final RemoteLayoutState layoutState;
    public final ButtonBar content;
    public final RemoteKeyHandler actions;
    public final RemoteCapabilities navController;

    public SizedPairLambda(RemoteLayoutState layoutState, ButtonBar content, RemoteKeyHandler actions, RemoteCapabilities navController) {
        this.layoutState = layoutState;
        this.content = content;
        this.actions = actions;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int flags = (Integer) p2;
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            // Index 0 is the Regular spec's max intrinsic width and index 1 its min; each width is
            // wrapped in Dp before the list is built.
            Dp[] sizes = {
                new Dp(CommonUtils.computeMaxIntrinsicWidth(BasicKeysLayoutSpecs.Regular)),
                new Dp(CommonUtils.computeMinIntrinsicWidth(BasicKeysLayoutSpecs.Regular))
            };
            List<Dp> measuredList = ListUtils.asList(sizes);
            // Null fills the slot DialogLambda uses for topBar, and the RemoteKeyContent lambda
            // fills the one it uses for bottomBar. The two remember keys differ, so each lambda
            // keeps its own slot.
            PagedRemoteLayouts.PagedRemoteLayout(layoutState, content, actions, navController, 2, measuredList,
                androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-2041036707, true, new IndexedContentLambda(navController, actions), composer, 54),
                null,
                androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1744648990, true, new RemoteKeyContent(actions, navController, 3), composer, 54),
                false, null, 0.0f, 0.0f, composer, 102260736, 3904);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
