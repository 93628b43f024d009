/*
 * Draws one remote-control slot per instance, picked by caseIndex: an EXIT key, an icon slot
 * holding a volume keys row, a button row holding a media keys row, play/pause, HOME, or a yellow
 * "C" text key. Compose calls invoke with a Composer and an Integer of changed bits. Every branch
 * asks the composer whether to run its body and calls skipToGroupEnd when it does not. The
 * navigator and modifier fields go unchanged into every layout call and into the nested row
 * lambdas built by BrandSlotRows.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import kotlin.Unit;
import app.remote.ui2.PagerDimens;
import app.remote.control.RemoteKeyHandler;
import app.remote.controls.RemoteControlLayouts;
import com.dalvevan.lg.remote.R;

/**
 * caseIndex, modifier and navigator are final and set only by the constructors, so an instance's
 * slot never changes after it is built.
 */
public final class RemoteExitButtonsContent implements Function2 {
    public final int caseIndex;
    public final RemoteCapabilities modifier;
    public final RemoteKeyHandler navigator;

    /**
     * This constructor always sets caseIndex to 2, so an instance made this way renders the icon
     * slot with the volume keys row. Note that its parameter order is the reverse of the
     * three-argument constructor.
     */
    public RemoteExitButtonsContent(RemoteCapabilities modifier, RemoteKeyHandler navigator) {
        this.caseIndex = 2;
        this.modifier = modifier;
        this.navigator = navigator;
    }

    /**
     * Any caseIndex outside 0 to 5, negatives included, reaches the default branch and draws the
     * yellow "C" key.
     */
    public RemoteExitButtonsContent(RemoteKeyHandler navigator, RemoteCapabilities modifier, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navigator = navigator;
        this.modifier = modifier;
    }

    // Renders one of several remote button slots, chosen by caseIndex; skips when nothing changed.
    @Override
    public Object invoke(Object $composer, Object changed) {
        // Cases 0 and 1 make the same KeyedButton call with identical arguments, so indexes 0 and
        // 1 draw the same EXIT slot.
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) $composer;
                // With changed = 1, (1 & 3) is 1, which is not 2, so the first argument is true
                // and the second is 1. With changed = 6, (6 & 3) is 2, so the first argument is
                // false and the second is 0.
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    RemoteControlLayouts.KeyedButton(RemoteKey.EXIT, "EXIT", R.drawable.icon_remote_universal_exit_smaller, this.navigator, this.modifier, null, composer, 438, 32);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) $composer;
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    RemoteControlLayouts.KeyedButton(RemoteKey.EXIT, "EXIT", R.drawable.icon_remote_universal_exit_smaller, this.navigator, this.modifier, null, composer, 438, 32);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) $composer;
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    // The row lambda is wrapped by rememberComposableLambda under a fixed key, so
                    // this slot keeps one lambda across recompositions. volumeKeysRow takes
                    // modifier before navigator, while mediaKeysRow in case 3 takes navigator
                    // first.
                    RemoteControlLayouts.IconSlot(2, null, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-607747651, true, /* RemoteLambda case 0 (merged) */ BrandSlotRows.volumeKeysRow(this.modifier, this.navigator), composer, 54), composer, 24582, 14);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) $composer;
                // The ButtonRow below receives only a null first argument and the remembered media
                // keys row, with no key handler of its own. Every key in that row is wired through
                // the lambda's navigator and modifier.
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    // ButtonRow (the decompiled call named it ButtonRowContainer and put the
                    // flags and the composer before the content lambda).
                    RemoteControlLayouts.ButtonRow(null, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-2028444955, true, BrandSlotRows.mediaKeysRow(this.navigator, this.modifier), composer, 54), composer, 48, 1);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) $composer;
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    // This is the same play/pause call as in the button bar slots, sized by the
                    // boxed PagerDimens.ItemWidth and ending in 54 and 0.
                    RemoteControlLayouts.KeypadButton(RemoteKey.MEDIA_PLAY_PAUSE, R.drawable.icon_remote_universal_play_pause_only, this.navigator, this.modifier, units.BoxedDp.of(PagerDimens.ItemWidth), composer, 54, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) $composer;
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    RemoteControlLayouts.KeyedButton(RemoteKey.HOME, "HOME", R.drawable.icon_remote_universal_home_smaller, this.navigator, this.modifier, null, composer, 438, 32);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) $composer;
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    // KeyTextButton takes a Color built from a packed long, plus the navigator and
                    // modifier. It takes no Dp and no trailing mask, only 438.
                    RemoteControlLayouts.KeyTextButton(RemoteKey.YELLOW, "C", androidx.compose.ui.graphics.ColorKt.Color(4291407381L), this.navigator, this.modifier, composer, 438);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
