/*
 * Draws the channel up/down pad as a composable lambda that Compose calls with a Composer and
 * change flags. It emits the pad only when the capabilities report channel support. The
 * constructor stores the pad size, the popup state, the capabilities and the key handler, and
 * invoke reads them on every composition. Each press action is remembered in the composition and
 * calls RemoteLayoutContent3.dismissColorPopup on the shared MutableState before asking the
 * handler to move the channel.
 */
package app.pager;

import app.remote.ui2.PagerDimens;

import androidx.compose.runtime.Composer;

import app.input.RemoteCapabilities;
import app.remote.control.RemoteKeyHandler;
import androidx.compose.runtime.MutableState;
import app.ui.neumorphic.RemoteButtonsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Implements Function2 so it can be passed wherever a composable content lambda taking (Composer,
 * Integer) is expected.
 */
public final class ChannelControls implements Function2 {
    public final float size;
    /**
     * Passed to RemoteLayoutContent3.dismissColorPopup by both actions before each channel change.
     */
    public final MutableState navigator;
    public final RemoteCapabilities state;
    public final RemoteKeyHandler onChannel;

    public ChannelControls(float f, MutableState lifecycleEventState, RemoteCapabilities remoteCapabilities, RemoteKeyHandler remoteKeyHandler) {
        // Reading a Dimens value makes sure the class is initialized.
        float smallGap = PagerDimens.SmallGap;
        this.size = f;
        this.state = remoteCapabilities;
        this.onChannel = remoteKeyHandler;
        this.navigator = lifecycleEventState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Same check as the other button lambdas. When it fails, skipToGroupEnd runs and no pad is
        // emitted.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // With no channel support, an empty group with its own key is still opened and closed,
            // so the slot table holds a group either way and the two branches never share a key.
            if (!this.state.getChannel()) {
                composer.startReplaceGroup(-1639679592);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1640389771);
                // The up action is rebuilt only when onChannel is a new instance or the slot still
                // holds the Empty sentinel, as on first composition; otherwise the stored lambda
                // is reused.
                boolean changed = composer.changedInstance(this.onChannel);
                Object rememberedValue = composer.rememberedValue();
                Object obj3 = androidx.compose.runtime.Composer.Companion.getEmpty();
                if (changed || rememberedValue == obj3) {
                    // Un-merged from TaggedThunk case 4 (pending app/dispatch5): dismisses the color
                    // popup, then the channel goes up.
                    RemoteKeyHandler handler = this.onChannel;
                    MutableState popup = this.navigator;
                    rememberedValue = (Function0) () -> {
                        RemoteLayoutContent3.dismissColorPopup(popup);
                        handler.onChannelUp();
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 function0 = (Function0) rememberedValue;
                // The down action reads the next remembered slot, so the two reads must keep this
                // order on every composition for each lambda to come back from its own slot.
                boolean changed2 = composer.changedInstance(this.onChannel);
                Object rememberedValue2 = composer.rememberedValue();
                if (changed2 || rememberedValue2 == obj3) {
                    // Un-merged from DispatchAction case 2 (pending app/dispatch5): dismisses the color
                    // popup, then the channel goes down.
                    RemoteKeyHandler handler = this.onChannel;
                    MutableState popup = this.navigator;
                    rememberedValue2 = (Function0) () -> {
                        RemoteLayoutContent3.dismissColorPopup(popup);
                        handler.onChannelDown();
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(rememberedValue2);
                }
                float smallGap = PagerDimens.SmallGap;
                // The up action goes first and the down action second; the pad takes its size from
                // the size field and its indicator from PagerDimens.IndicatorSize and
                // IndicatorRadius.
                RemoteButtonsKt.drawUpDownControl("CH", function0, (Function0) rememberedValue2, null, 0, 0, true, this.size, PagerDimens.IndicatorSize, 0.0f, PagerDimens.IndicatorRadius, 0.0f, 0L, 0.0f, composer, 1572870, 0, 14904);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
