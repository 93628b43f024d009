/*
 * Runs a composable body chosen by tag; the types expected in first and second depend on that tag,
 * and a mismatch throws ClassCastException. Tag 0 calls emitDeviceCard with a fresh changed mask.
 * Tag 1 shows DrawRemoteScreen or empty content, depending on showAddMedia. Any other tag draws a
 * rounded surface around a lazy grid lambda. Tags other than 0 skip to the group end when
 * shouldExecute returns false.
 */
package app.screen.compose;

import app.cast.ui.MediaBrowseUiState;
import app.crypto.bridge.ComposeHelpers;
import app.mirror.ui.ActionButtons;
import app.remote.ui2.RemoteLayoutKt;
import app.remote.ui2.RoundedSurface;

import runtime.ValueState;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.receiver.fire.FireComposeAction;

import lazygrid.LazyGridContent;

import resources.ColorResources;

import shape.CornerShapes;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/** Composable lambda whose body is selected by {@code tag}. */
public final class ComposeLambda implements Function2 {
    public final int tag;
    public final Object first;
    public final Object second;

    /**
     * The typed constructor always selects tag 0, while the three-value constructor takes the tag
     * directly.
     */
    public ComposeLambda(DeviceItemFactory f, ContentStyle q, int unused) {
        this.tag = 0;
        this.first = f;
        this.second = q;
    }

    public ComposeLambda(int tag, Object first, Object second) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object ao, Object ao2) {
        switch (tag) {
            case 0:
                // The Integer argument is only type-checked; updateChangedFlags(1) supplies the
                // mask.
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) ao;
                ((Integer) ao2).getClass();
                ((DeviceItemFactory) first).emitDeviceCard((ContentStyle) second, c,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 1:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) ao;
                int changed = (Integer) ao2;
                // When changed & 3 equals 2, the first argument is false. For example, changed 2
                // gives false and 0, while changed 3 gives true and 1.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    MediaBrowseUiState state = (MediaBrowseUiState) first;
                    boolean show = state.showAddMedia;
                    androidx.compose.ui.Modifier.Companion fill = androidx.compose.ui.Modifier.Companion;
                    if (show) {
                        // Each branch opens a replace group with its own key and closes it before
                        // leaving, which keeps the two layouts in separate groups; every start
                        // needs a matching endReplaceGroup.
                        composer.startReplaceGroup(-2041825927);
                        // second is cast to Function0 and passed as a callback, and the content
                        // lambda, remembered under key -635201699, wraps the state in
                        // FireComposeAction kind 4.
                        RemoteLayoutKt.DrawRemoteScreen(
                                1572912,
                                null,
                                composer,
                                androidx.compose.foundation.layout.SizeKt.OooO0oO(fill, 28),
                                androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-635201699, true, new FireComposeAction(4, state), composer, 54),
                                null,
                                (Function0) second,
                                false);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-2041259278);
                        // The empty branch gets the same sized modifier as the shown branch, built
                        // from SizeKt.OooO0oO with 28.
                        ComposeHelpers.emptyContent(composer,
                                androidx.compose.foundation.layout.SizeKt.OooO0oO(fill, 28));
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            default:
                androidx.compose.runtime.Composer c2 = (androidx.compose.runtime.Composer) ao;
                int m2 = (Integer) ao2;
                if (c2.shouldExecute((m2 & 3) != 2, m2 & 1)) {
                    // For this tag, first must be a Function0 and second a ValueState. Both go
                    // into LazyGridContent kind 4, which is remembered under key 1719076435 and
                    // drawn inside a CornerShapes.rounded(8) surface colored from
                    // R.color.color_302A2E.
                    RoundedSurface.draw(
                            ActionButtons.buttonModifier(),
                            CornerShapes.rounded(8),
                            ColorResources.colorResource(R.color.color_302A2E, c2),
                            androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1719076435, true, new LazyGridContent(4, (Function0) first,
                                            (ValueState) second), c2, 54),
                            c2);
                } else {
                    c2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
