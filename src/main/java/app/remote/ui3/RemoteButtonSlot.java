/*
 * Renders one remote-control element chosen by variant, as the Function2 body that Compose calls
 * with a Composer and an Integer flags value, always returning Unit. Variants 1, 3 to 7 and 9 ask
 * composer.shouldExecute about the flags and call skipToGroupEnd when it returns false. Variants
 * 0, 2, 8 and the default ignore the flags value and delegate with changed flags built from 1. The
 * same key handler and capabilities go to every branch. Variants 1 and 6 draw the same SEARCH
 * button, and 4 and 9 draw the same keyboard button.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.ui2.PagerDimens;
import app.remote.control.RemoteKeyHandler;
import app.remote.controls.RemoteControlLayouts;
import com.dalvevan.lg.remote.R;

public final class RemoteButtonSlot implements kotlin.jvm.functions.Function2 {
    /**
     * 0 to 9 each have a branch; any other value, negatives included, draws the navigation pad.
     */
    public final int variant;
    public final RemoteKeyHandler keyHandler;
    public final RemoteCapabilities capabilities;

    /**
     * variant is taken last here, after the handler and capabilities.
     */
    public RemoteButtonSlot(RemoteKeyHandler keyHandler, RemoteCapabilities capabilities, int variant) {
        this.variant = variant;
        this.keyHandler = keyHandler;
        this.capabilities = capabilities;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.variant) {
            case 0:
                ((Integer) flagsObj).getClass();
                // The Integer cast and getClass call only throw for a wrong type or null; the
                // flags value itself is not passed on, and the callee gets updateChangedFlags(1).
                CrownedTopEdge.CrownedTopEdgeContent(this.keyHandler, this.capabilities, (Composer) composerObj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer = (Composer) composerObj;
                // Bit 0 of the flags and whether the low two bits differ from 2 go to shouldExecute. When
                // it returns false, skipToGroupEnd replaces the body.
                if (composer.shouldExecute((((Integer) flagsObj).intValue() & 3) != 2, 1 & ((Integer) flagsObj).intValue())) {
                    // Passes null where the INFO branch passes a boxed width, and 32 as the last
                    // argument instead of 0.
                    RemoteControlLayouts.KeyedButton(RemoteKey.SEARCH, "SEARCH", R.drawable.icon_remote_universal_search_smaller, this.keyHandler, this.capabilities, null, composer, 438, 32);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                ((Integer) flagsObj).getClass();
                ActionBarKt.renderMenuButton(this.keyHandler, this.capabilities, (Composer) composerObj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            case 3:
                Composer composer2 = (Composer) composerObj;
                if (composer2.shouldExecute((((Integer) flagsObj).intValue() & 3) != 2, 1 & ((Integer) flagsObj).intValue())) {
                    RemoteKey remoteKey = RemoteKey.INFO;
                    float f = PagerDimens.ItemWidth;
                    // The width is PagerDimens.ItemWidth boxed by BoxedDp.of.
                    RemoteControlLayouts.KeyedButton(remoteKey, "INFO", R.drawable.icon_remote_universal_info, this.keyHandler, this.capabilities, units.BoxedDp.of(f), composer2, 438, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                Composer composer3 = (Composer) composerObj;
                if (composer3.shouldExecute((((Integer) flagsObj).intValue() & 3) != 2, 1 & ((Integer) flagsObj).intValue())) {
                    // Same call as variant 9.
                    RemoteControlLayouts.KeyboardButton(this.keyHandler, this.capabilities, composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                Composer composer4 = (Composer) composerObj;
                if (composer4.shouldExecute((((Integer) flagsObj).intValue() & 3) != 2, 1 & ((Integer) flagsObj).intValue())) {
                    // InputButton also gets the PagerDimens.ItemWidth width, and 0 as its third
                    // argument.
                    RemoteControlLayouts.InputButton(this.keyHandler, this.capabilities, 0, units.BoxedDp.of(PagerDimens.ItemWidth), composer4, 0, 4);
                } else {
                    composer4.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                Composer composer5 = (Composer) composerObj;
                if (composer5.shouldExecute((((Integer) flagsObj).intValue() & 3) != 2, 1 & ((Integer) flagsObj).intValue())) {
                    // Identical to variant 1, so both variants render the same SEARCH button.
                    RemoteControlLayouts.KeyedButton(RemoteKey.SEARCH, "SEARCH", R.drawable.icon_remote_universal_search_smaller, this.keyHandler, this.capabilities, null, composer5, 438, 32);
                } else {
                    composer5.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 7:
                Composer composer6 = (Composer) composerObj;
                if (composer6.shouldExecute((((Integer) flagsObj).intValue() & 3) != 2, 1 & ((Integer) flagsObj).intValue())) {
                    // NumberPad here sits behind the shouldExecute check and gets changed flags 0.
                    RemoteControlLayouts.NumberPad(this.keyHandler, this.capabilities, composer6, 0);
                } else {
                    composer6.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 8:
                ((Integer) flagsObj).getClass();
                // Like variants 0 and 2, delegates with no shouldExecute check.
                ActionBarKt.renderBottomBar(this.keyHandler, this.capabilities, (Composer) composerObj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            case 9:
                Composer composer7 = (Composer) composerObj;
                if (composer7.shouldExecute((((Integer) flagsObj).intValue() & 3) != 2, 1 & ((Integer) flagsObj).intValue())) {
                    RemoteControlLayouts.KeyboardButton(this.keyHandler, this.capabilities, composer7, 0);
                } else {
                    composer7.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            // Reached for every variant outside 0 to 9.
            default:
                ((Integer) flagsObj).getClass();
                RemoteControlLayouts.NavigationPad(this.keyHandler, this.capabilities, (Composer) composerObj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * The third argument is discarded; with the same handler, capabilities and variant, the fields
     * match those set by the three-argument constructor.
     */
    public RemoteButtonSlot(RemoteKeyHandler keyHandler, RemoteCapabilities capabilities, int ignored, int variant) {
        this.variant = variant;
        this.keyHandler = keyHandler;
        this.capabilities = capabilities;
    }
}
