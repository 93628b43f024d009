package app.screen.compose;

import app.cast.ui.MediaBrowseUiState;
import app.compose.ComposableLambdas;
import app.crypto.bridge.ComposeHelpers;
import app.mirror.ui.ActionButtons;
import app.remote.ui2.RemoteLayoutKt;
import app.remote.ui2.RoundedSurface;

import runtime.ResourceIds;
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
    /**
     * 0 selects the device card body, 1 the media browse screen, and any other value the rounded
     * action surface; first and second must have the types that body casts them to.
     */
    public final int tag;
    public final Object first;
    public final Object second;

    /**
     * The int argument is ignored; this form always sets tag 0.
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
                // ao2 only has to be an Integer; the card gets changed flags of 1 whatever its
                // value.
                androidx.compose.runtime.OooO00o_2 c = (androidx.compose.runtime.OooO00o_2) ao;
                ((Integer) ao2).getClass();
                ((DeviceItemFactory) first).emitDeviceCard((ContentStyle) second, c,
                        ResourceIds.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 1:
                androidx.compose.runtime.OooO00o_2 composer = (androidx.compose.runtime.OooO00o_2) ao;
                int changed = (Integer) ao2;
                // The first argument is bit 0 of changed, the second is true unless the low two
                // bits equal 2, e.g. changed 6 gives (0, false).
                if (composer.OooOOo(changed & 1, (changed & 3) != 2)) {
                    MediaBrowseUiState state = (MediaBrowseUiState) first;
                    boolean show = state.showAddMedia;
                    androidx.compose.ui.OooO0o_2.OooO00o_2 fill = androidx.compose.ui.OooO0o_2.OooO00o_2.Oooo0O0;
                    // Each branch calls Oooo0o0 with its own constant before its content and
                    // Oooo000 after; keep the constants distinct and the calls paired.
                    if (show) {
                        composer.Oooo0o0(-2041825927);
                        RemoteLayoutKt.DrawRemoteScreen(
                                1572912,
                                null,
                                composer,
                                androidx.compose.foundation.layout.OooO0oO_2.OooO0oO(fill, 28),
                                ComposableLambdas.composableLambda(-635201699,
                                        new FireComposeAction(4, state),
                                        composer),
                                null,
                                (Function0) second,
                                false);
                        composer.Oooo000();
                    } else {
                        composer.Oooo0o0(-2041259278);
                        ComposeHelpers.emptyContent(composer,
                                androidx.compose.foundation.layout.OooO0oO_2.OooO0oO(fill, 28));
                        composer.Oooo000();
                    }
                } else {
                    // Reached only when OooOOo returns false; no content is emitted in that case.
                    composer.OooOooo();
                }
                return Unit.INSTANCE;

            default:
                androidx.compose.runtime.OooO00o_2 c2 = (androidx.compose.runtime.OooO00o_2) ao;
                int m2 = (Integer) ao2;
                // Same bit test as tag 1; here first must be a Function0 and second a ValueState.
                if (c2.OooOOo(m2 & 1, (m2 & 3) != 2)) {
                    RoundedSurface.draw(
                            ActionButtons.buttonModifier(),
                            CornerShapes.rounded(8),
                            ColorResources.colorResource(R.color.color_302A2E, c2),
                            ComposableLambdas.composableLambda(1719076435,
                                    new LazyGridContent(4, (Function0) first,
                                            (ValueState) second),
                                    c2),
                            c2);
                } else {
                    c2.OooOooo();
                }
                return Unit.INSTANCE;
        }
    }
}
