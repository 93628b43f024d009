/*
 * Supplies composable slot content for the remote. invoke casts its arguments to the Composer and
 * an Integer of changed flags, then the caseIndex fixed at construction picks one button, pad or
 * control group. That slot is drawn with the shared key handler and capabilities. Cases 0 to 6
 * draw only when composer.shouldExecute accepts the flags and otherwise call skipToGroupEnd. Cases
 * 7, 8 and the default always draw, passing flags from updateChangedFlags(1) instead of the
 * caller's.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.ui2.PagerDimens;
import app.remote.control.RemoteKeyHandler;
import app.remote.controls.RemoteControlLayouts;
import com.dalvevan.lg.remote.R;

// Renders one of several remote key slots, chosen by caseIndex.
public final class RemoteSecondaryButtons implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses the branch in invoke: 0 to 8 each have their own slot, and any other value draws
     * MainControls.
     */
    public final int caseIndex;
    public final RemoteKeyHandler remoteHandler;
    public final RemoteCapabilities capabilities;

    /**
     * Unlike the four-argument constructor, this one stores i itself as caseIndex.
     */
    public RemoteSecondaryButtons(RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, int i) {
        this.caseIndex = i;
        this.remoteHandler = remoteKeyHandler;
        this.capabilities = remoteCapabilities;
    }

    /**
     * obj is cast to the composer and obj2 to an Integer, so a null or non-Integer second argument
     * throws. Every branch returns the same kotlin.Unit.INSTANCE value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxed before the switch, so branches 7, 8 and the default, which ignore intValue,
        // still throw on a non-Integer obj2.
        int intValue = (Integer) obj2;
        switch (caseIndex) {
            case 0: {
                final Composer composer = (Composer) obj;
                // The slot is drawn only when shouldExecute accepts the low two bits of obj2. For
                // example, 3 passes true and 1. Otherwise skipToGroupEnd is called and nothing is drawn.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Case 0 uses KeypadButton for VOLUME_UP, with null and 16 as its last
                    // arguments, where the labelled keys below use KeyedButton.
                    RemoteControlLayouts.KeypadButton(RemoteKey.VOLUME_UP, R.drawable.icon_remote_universal_volume_up, this.remoteHandler, this.capabilities, null, composer, 54, 16);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                final Composer composer = (Composer) obj;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // HELP is the only KeyedButton here given an explicit width,
                    // PagerDimens.ItemWidth. The EXIT, SEARCH and MUTE keys pass null and 32
                    // instead.
                    RemoteControlLayouts.KeyedButton(RemoteKey.HELP, "HELP", R.drawable.icon_remote_universal_help, this.remoteHandler, this.capabilities, units.BoxedDp.of(PagerDimens.ItemWidth), composer, 438, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                final Composer composer = (Composer) obj;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    RemoteControlLayouts.KeyedButton(RemoteKey.EXIT, "EXIT", R.drawable.icon_remote_universal_exit_smaller, this.remoteHandler, this.capabilities, null, composer, 438, 32);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                final Composer composer = (Composer) obj;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    RemoteControlLayouts.KeyedButton(RemoteKey.SEARCH, "SEARCH", R.drawable.icon_remote_universal_search_smaller, this.remoteHandler, this.capabilities, null, composer, 438, 32);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                final Composer composer = (Composer) obj;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    RemoteControlLayouts.KeyedButton(RemoteKey.MUTE, "MUTE", R.drawable.icon_remote_universal_mute_smaller, this.remoteHandler, this.capabilities, null, composer, 438, 32);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                final Composer composer = (Composer) obj;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The icon slot gets null for both its second argument and its width, with 14
                    // as the last argument. Its content is the guide keys row, remembered under
                    // its own key.
                    RemoteControlLayouts.IconSlot(3, null, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1629593120, true, /* RemoteGuideContent case 0 (merged) */ BrandSlotRows.guideKeysRow(this.remoteHandler, this.capabilities), composer, 54), composer, 24582, 14);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                final Composer composer = (Composer) obj;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    RemoteControlLayouts.NavigationPad(this.remoteHandler, this.capabilities, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                final Composer composer = (Composer) obj;
                // This branch does not consult shouldExecute and ignores the flags in obj2, so the
                // share button is requested on each invocation with updateChangedFlags(1).
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ActionBarKt.renderShareButton(this.remoteHandler, this.capabilities, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                final Composer composer = (Composer) obj;
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // This follows the same pattern as case 7, here for the volume control group.
                RemoteControlLayouts.VolumeControls(this.remoteHandler, this.capabilities, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
            // Reached for caseIndex 9 or above and for negative values; it draws the main control
            // group without the shouldExecute check.
            default: {
                final Composer composer = (Composer) obj;
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                RemoteControlLayouts.MainControls(this.remoteHandler, this.capabilities, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * The first int parameter i is not stored; the slot comes from i2. For example, (handler,
     * caps, 5, 2) draws the EXIT key of case 2.
     */
    public RemoteSecondaryButtons(RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, int i, int i2) {
        this.caseIndex = i2;
        this.remoteHandler = remoteKeyHandler;
        this.capabilities = remoteCapabilities;
    }
}
