/*
 * Stores the arguments for one of three calls and replays the chosen call when invoked with a
 * Composer: a measured slot layout, a pager screen or a keypad screen. The four Object fields hold
 * different types in each mode, so each constructor's assignments must match the casts in invoke.
 * For example, mode 2 keeps the handler in state and the theme in scope, while mode 1 keeps the
 * theme in modifier and the handler in scope.
 */
package app.state;

import androidx.compose.runtime.Composer;
import app.compose.ExpandState;
import app.compose.functions.ScreenState;
import app.input.RemoteCapabilities;
import kotlin.Unit;
import app.remote.control.RemoteKeyHandler;
import app.remote.control.RemoteBrandTheme;
import app.pager.PagerScreenKt;
import app.remote.ui3.RemoteControlContent;
import app.chart.RemoteKeypadKt;
import app.subcompose.SlotState;

public final class AppListContent implements kotlin.jvm.functions.Function2 {

    public final Object state;
    public final Object modifier;
    public final Object scope;
    public final Object fraction;
    // 0 renders the measured layout, 1 the pager screen, 2 the keypad screen
    public final int mode;

    public AppListContent(RemoteKeyHandler handler, RemoteBrandTheme theme, androidx.compose.ui.Modifier modifier, Float fraction, int changed) {
        this.mode = 2;
        this.state = handler;
        this.scope = theme;
        this.modifier = modifier;
        this.fraction = fraction;
    }

    /**
     * This constructor takes no changed mask because mode 1 reads the incoming mask from the
     * second invoke argument instead.
     */
    public AppListContent(ScreenState screenState, RemoteBrandTheme theme, RemoteKeyHandler handler, RemoteCapabilities capabilities) {
        this.mode = 1;
        this.state = screenState;
        this.modifier = theme;
        this.scope = handler;
        this.fraction = capabilities;
    }

    public AppListContent(SlotState slotState, androidx.compose.ui.Modifier modifier, LayoutSlots slots, MeasureBlock measureBlock, int changed) {
        this.mode = 0;
        this.state = slotState;
        this.modifier = modifier;
        this.scope = slots;
        this.fraction = measureBlock;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer c = (Composer) p0;
        switch (mode) {
            case 1: {
                Composer c2 = (Composer) p0;
                int r2 = (Integer) p1;
                // The body runs when the low two bits of the changed mask are not 2, a value that
                // marks unchanged inputs, and the composer makes the final decision. When it does
                // not run, skipToGroupEnd skips the group.
                if (c2.shouldExecute((r2 & 3) != 2, r2 & 1)) {
                    RemoteKeyHandler handler = (RemoteKeyHandler) this.scope;
                    RemoteCapabilities caps = (RemoteCapabilities) this.fraction;
                    // The content handed to the pager is wrapped with rememberComposableLambda
                    // under a fixed key, so the same lambda instance is kept across
                    // recompositions. It captures the handler and capabilities read just above.
                    ExpandState content = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1723293207, true, new RemoteControlContent(handler, caps, 0), c2, 54);
                    PagerScreenKt.PagerScreen((ScreenState) this.state, (RemoteBrandTheme) this.modifier, handler, caps, content, c2, 24576);
                } else {
                    c2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
                androidx.compose.ui.Modifier m = (androidx.compose.ui.Modifier) this.modifier;
                Float p = (Float) this.fraction;
                RemoteKeypadKt.RemoteKeypadScreen((RemoteKeyHandler) this.state, (RemoteBrandTheme) this.scope, m, p, c, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                MeasuredLayout.layout((SlotState) this.state, (androidx.compose.ui.Modifier) this.modifier, (LayoutSlots) this.scope,
                        (MeasureBlock) this.fraction, c, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
