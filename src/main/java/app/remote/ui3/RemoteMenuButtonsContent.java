/*
 * Draws one remote slot per instance, chosen by caseIndex. The choices are the labelled INFO,
 * E-MANUAL and MENU keys, an icon slot filled by a KeyRowLambda, a stacked group of volume
 * controls, icon slot and key row, mute, input, and play/pause. Every branch gates drawing on
 * composer.shouldExecute with the caller's changed bits and calls skipToGroupEnd otherwise, so no
 * slot here renders unconditionally. keyHandler and capabilities are passed unchanged to every
 * layout call and to the nested row lambdas.
 */
package app.remote.ui3;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import kotlin.Unit;
import app.remote.ui2.PagerDimens;
import app.remote.control.RemoteKeyHandler;
import app.remote.controls.RemoteControlLayouts;
import com.dalvevan.lg.remote.R;

public final class RemoteMenuButtonsContent implements Function2 {
    public final int caseIndex;
    public final RemoteKeyHandler keyHandler;
    public final RemoteCapabilities capabilities;

    /**
     * The constructor has no default caseIndex. Values outside 0 to 6, negatives included, fall to
     * the default branch and draw the play/pause key.
     */
    public RemoteMenuButtonsContent(RemoteKeyHandler keyHandler, RemoteCapabilities capabilities, int caseIndex) {
        this.caseIndex = caseIndex;
        this.keyHandler = keyHandler;
        this.capabilities = capabilities;
    }

    // Renders one of several remote button slots, chosen by caseIndex; skips when nothing changed.
    @Override
    public Object invoke(Object $composer, Object changed) {
        // Each branch recomputes its own shouldExecute test from changed, so the skip decision is
        // made per slot and not once for the whole switch.
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) $composer;
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    // Cases 0 to 2 share one shape: a labelled key with a LargeGap Dp. That
                    // is why the last argument is 0 here, not the 32 used where the Dp
                    // argument is null.
                    RemoteControlLayouts.KeyedButton(RemoteKey.INFO, "INFO", R.drawable.icon_remote_universal_info, this.keyHandler, this.capabilities, units.BoxedDp.of(PagerDimens.ItemWidth), composer, 438, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) $composer;
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    // The key sent is RemoteKey.HELP while the visible label reads "E-MANUAL".
                    // Changing one does not change the other.
                    RemoteControlLayouts.KeyedButton(RemoteKey.HELP, "E-MANUAL", R.drawable.icon_remote_universal_emanual, this.keyHandler, this.capabilities, units.BoxedDp.of(PagerDimens.ItemWidth), composer, 438, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) $composer;
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    // The MENU key here is a labelled KeyedButton. Other slots send RemoteKey.MENU
                    // through a KeypadButton with a different icon.
                    RemoteControlLayouts.KeyedButton(RemoteKey.MENU, "MENU", R.drawable.icon_remote_universal_menu, this.keyHandler, this.capabilities, units.BoxedDp.of(PagerDimens.ItemWidth), composer, 438, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) $composer;
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    // The first argument 3 and the trailing 24582 and 14 match those in case 4,
                    // but the key, the Dp and the lambda differ. This slot fills its icon slot
                    // with a KeyRowLambda built with index 0.
                    RemoteControlLayouts.IconSlot(3, null, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-757368013, true, new KeyRowLambda(this.keyHandler, this.capabilities, 0), composer, 54), composer, 24582, 14);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) $composer;
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    // These three calls draw in this order inside one branch. When shouldExecute returns
                    // false, all three are skipped together.
                    RemoteControlLayouts.VolumeControls(this.keyHandler, this.capabilities, composer, 0);
                    // The trailing 10 here goes with a non-null Dp, while case 3 passes null
                    // in the same position and ends in 14.
                    RemoteControlLayouts.IconSlot(3, null, units.BoxedDp.of(PagerDimens.ItemWidth), (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(312101341, true, /* IconRowsContent kind 2 */ BrandSlotRows.iconKeysRow(this.keyHandler, this.capabilities), composer, 54), composer, 24582, 10);
                    // KeyRow is passed flags 0, unlike a restart call that builds its flags
                    // through updateChangedFlags. It is drawn last, below the volume controls and
                    // the icon slot.
                    RemoteControlLayouts.KeyRow(this.keyHandler, this.capabilities, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) $composer;
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    // The trailing 16 goes with the null Dp, as in the other CircleButton
                    // calls that pass null.
                    RemoteControlLayouts.KeypadButton(RemoteKey.MUTE, R.drawable.icon_remote_universal_mute, this.keyHandler, this.capabilities, null, composer, 54, 16);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) $composer;
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    // The third argument 0 and the trailing 0 and 4 are the same as in the other
                    // input slot, so both input buttons are sized by the boxed ItemWidth.
                    RemoteControlLayouts.InputButton(this.keyHandler, this.capabilities, 0, units.BoxedDp.of(PagerDimens.ItemWidth), composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) $composer;
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    // The default branch uses the icon_remote_universal_play_pause drawable with a
                    // null Dp. It differs from the play_pause_only drawable that other slots size
                    // with ItemWidth.
                    RemoteControlLayouts.KeypadButton(RemoteKey.MEDIA_PLAY_PAUSE, R.drawable.icon_remote_universal_play_pause, this.keyHandler, this.capabilities, null, composer, 54, 16);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
