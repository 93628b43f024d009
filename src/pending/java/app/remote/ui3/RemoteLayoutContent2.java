/*
 * Draws the paged universal remote inside a column scope, handing PagedRemoteLayouts the stored
 * scope, button bar, key handler and capabilities. When composer.shouldExecute accepts the changed
 * flags, invoke builds a two-entry list of heights from the roomy basic-keys spec. It then passes
 * two remembered composable lambdas as page content. Otherwise it skips the group.
 */
package app.remote.ui3;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.ColumnScope;
import app.dispatch6.DispatchFunction;
import app.input.RemoteCapabilities;
import app.pager.BasicKeysLayoutDefaults;
import app.pager.BasicKeysLayoutSpec;
import app.pager.PagedRemoteLayouts;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import app.ui.support.MeasurementSource;
import java.util.List;

public final class RemoteLayoutContent2 implements kotlin.jvm.functions.Function2 {
    public final ColumnScope navigator;
    public final ButtonBar themeProvider;
    public final RemoteKeyHandler remoteHandler;
    public final RemoteCapabilities keyStyle;

    public RemoteLayoutContent2(ColumnScope actionModifier, ButtonBar remoteBrandTheme, RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities) {
        this.navigator = actionModifier;
        this.themeProvider = remoteBrandTheme;
        this.remoteHandler = remoteKeyHandler;
        this.keyStyle = remoteCapabilities;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            BasicKeysLayoutSpec basicKeysLayoutSpec = BasicKeysLayoutDefaults.roomySpec;
            // The list holds two Dp values in this order: the spec's height with spacing, then its
            // plain height, both measured from BasicKeysLayoutDefaults.roomySpec.
            List heights = kotlin.collections.CollectionsKt.listOf(new androidx.compose.ui.unit.Dp[]{units.BoxedDp.of(MeasurementSource.measureHeightWithSpacing(basicKeysLayoutSpec)), units.BoxedDp.of(MeasurementSource.measureHeight(basicKeysLayoutSpec))});
            RemoteKeyHandler remoteKeyHandler = this.remoteHandler;
            RemoteCapabilities capabilities = this.keyStyle;
            // The first remembered lambda wraps DraggableAnchorLambda index 1 with the handler and
            // capabilities. The second wraps DispatchFunction index 1 with the handler alone. Each
            // has its own integer key.
            PagedRemoteLayouts.PagedUniversalRemoteLayout(this.navigator, this.themeProvider, remoteKeyHandler, capabilities, 2, heights, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(19945898, true, new DraggableAnchorLambda(1, remoteKeyHandler, capabilities), composer, 54), null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(316333615, true, new DispatchFunction(1, remoteKeyHandler), composer, 54), false, null, 0.0f, 0.0f, composer, 102260736, 3904);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
