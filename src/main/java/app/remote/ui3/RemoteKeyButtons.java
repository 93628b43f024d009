/*
 * Supplies composable slot content as a two-argument function that takes the Compose Composer and
 * an Integer of changed flags. The index fixed at construction picks which button or row invoke
 * draws. Every slot is wired to the same key handler and capabilities object, so each instance
 * draws exactly one slot. Most branches draw only when composer.shouldExecute accepts the flags
 * and call skipToGroupEnd otherwise. Case 4 is the exception: it always draws the refresh button,
 * using flags from updateChangedFlags(1).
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
public final class RemoteKeyButtons implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the switch branch in invoke. Values 0 to 6 map to specific slots, and any other
     * value draws the default green "B" text key.
     */
    public final int caseIndex;
    public final RemoteKeyHandler remoteHandler;
    public final RemoteCapabilities capabilities;

    /**
     * i is not used here: this constructor always sets caseIndex to 4, so its instances always
     * draw the refresh button. Only the four-argument constructor lets the caller pick another
     * slot.
     */
    public RemoteKeyButtons(RemoteKeyHandler remoteHandler, RemoteCapabilities capabilities, int i) {
        this.caseIndex = 4;
        this.remoteHandler = remoteHandler;
        this.capabilities = capabilities;
    }

    /**
     * obj is cast to the composer and obj2 to an Integer, so a null or non-Integer second argument
     * throws. Every branch returns the same kotlin.Unit.INSTANCE value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The unboxing happens before the switch, so even case 4, which never reads intValue,
        // still needs an Integer in obj2.
        int intValue = (Integer) obj2;
        switch (caseIndex) {
            case 0: {
                final Composer composer = (Composer) obj;
                // The low two bits of obj2 go to shouldExecute. When it returns false, nothing is drawn
                // and skipToGroupEnd runs instead. For example, 2 passes false and 0, while 3 passes true
                // and 1.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    RemoteControlLayouts.KeypadButton(RemoteKey.VOLUME_DOWN, R.drawable.icon_remote_universal_volume_down, this.remoteHandler, this.capabilities, null, composer, 54, 16);
                } else {
                    // Skipping to the group end lets the composer pass over this slot's content
                    // without redrawing it.
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                final Composer composer = (Composer) obj;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // This is the same call as case 5: both draw the GUIDE key with an explicit
                    // width of PagerDimens.ItemWidth.
                    RemoteControlLayouts.KeyedButton(RemoteKey.GUIDE, "GUIDE", R.drawable.icon_remote_universal_guide, this.remoteHandler, this.capabilities, units.BoxedDp.of(PagerDimens.ItemWidth), composer, 438, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                final Composer composer = (Composer) obj;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    RemoteControlLayouts.KeyedButton(RemoteKey.BACK, "BACK", R.drawable.icon_remote_universal_back_smaller, this.remoteHandler, this.capabilities, null, composer, 438, 32);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                final Composer composer = (Composer) obj;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    RemoteControlLayouts.MenuButtons(this.remoteHandler, this.capabilities, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                final Composer composer = (Composer) obj;
                // This branch skips the shouldExecute check and passes updateChangedFlags(1)
                // instead of the caller's flags, so the refresh button is requested on every call,
                // whatever obj2 holds.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ActionBarKt.renderRefreshButton(this.remoteHandler, this.capabilities, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                final Composer composer = (Composer) obj;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    RemoteControlLayouts.KeyedButton(RemoteKey.GUIDE, "GUIDE", R.drawable.icon_remote_universal_guide, this.remoteHandler, this.capabilities, units.BoxedDp.of(PagerDimens.ItemWidth), composer, 438, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                final Composer composer = (Composer) obj;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Both icon slots below share this width. Each slot's nested row content is
                    // wrapped by rememberComposableLambda under its own integer key, so it can be
                    // kept across recompositions.
                    float largeGap = PagerDimens.ItemWidth;
                    RemoteControlLayouts.IconSlot(2, null, units.BoxedDp.of(largeGap), (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1308866820, true, /* RemoteLambda case 1 (merged) */ BrandSlotRows.keyPairRow(this.remoteHandler, this.capabilities), composer, 54), composer, 24582, 10);
                    RemoteControlLayouts.IconSlot(3, null, units.BoxedDp.of(largeGap), (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-146351259, true, /* SettingsRowsContent case 1 (merged) */ BrandSlotRows.settingsKeysRow(this.remoteHandler, this.capabilities), composer, 54), composer, 24582, 10);
                    // KeyRow comes after the two icon slots in the same group, so the three are
                    // drawn in this order.
                    RemoteControlLayouts.KeyRow(this.remoteHandler, this.capabilities, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) obj;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The default branch is reached for caseIndex 7 and for any value outside 0 to
                    // 6.
                    RemoteControlLayouts.KeyTextButton(RemoteKey.GREEN, "B", androidx.compose.ui.graphics.ColorKt.Color(4280068136L), this.remoteHandler, this.capabilities, composer, 438);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * The byte parameter only separates this signature from the three-argument one; here i is
     * stored unchanged as caseIndex.
     */
    public RemoteKeyButtons(RemoteKeyHandler remoteHandler, RemoteCapabilities capabilities, int i, byte b) {
        this.caseIndex = i;
        this.remoteHandler = remoteHandler;
        this.capabilities = capabilities;
    }
}
