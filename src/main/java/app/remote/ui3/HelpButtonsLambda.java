/*
 * Provides the Compose content for single slots of the remote layout. Each instance is fixed to
 * one slot by caseIndex, and Compose calls invoke with the Composer and an Integer of change
 * flags. Most slots check shouldExecute, then either draw their button with the stored key handler
 * and capabilities or skip the group. Case 4 and the default instead call a whole composable
 * again, with flags from updateChangedFlags(1). The three fields are final and set once, so an
 * instance always draws the same slot.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.ui2.PagerDimens;
import app.remote.control.RemoteKeyHandler;
import app.remote.controls.RemoteControlLayouts;
import com.dalvevan.lg.remote.R;

public final class HelpButtonsLambda implements Function2 {
    public final int caseIndex;
    public final RemoteKeyHandler keyHandler;
    public final RemoteCapabilities capabilities;

    /**
     * The int picks the slot, and an index above 5 falls to the default branch and draws PowerRow.
     */
    public HelpButtonsLambda(RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, int i) {
        this.caseIndex = i;
        this.keyHandler = remoteKeyHandler;
        this.capabilities = remoteCapabilities;
    }

    /**
     * Here the fourth argument picks the slot and the third is not stored, so new
     * HelpButtonsLambda(h, c, 9, 2) draws the SETTINGS button of case 2.
     */
    public HelpButtonsLambda(RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, int i, int i2) {
        this.caseIndex = i2;
        this.keyHandler = remoteKeyHandler;
        this.capabilities = remoteCapabilities;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case draws one slot; when the composer says nothing changed, the group is skipped.
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    RemoteKey remoteKey = RemoteKey.HELP;
                    float gap = PagerDimens.ItemWidth;
                    // The gap is passed boxed as a Dp, so the default mask is 0. MenuButtonsLambda
                    // case 3 passes null in that sixth position with mask 32 (1 << 5).
                    RemoteControlLayouts.KeyedButton(remoteKey, "E-MANUAL", R.drawable.icon_remote_universal_emanual, this.keyHandler, this.capabilities, units.BoxedDp.of(gap), composer, 438, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // The nested KeyRowLambda receives the same handler and capabilities with
                    // index 1. It is remembered under a fixed key in this composer, so
                    // recomposition reuses it rather than building a new one.
                    RemoteControlLayouts.IconSlot(4, null, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1691374467, true, new KeyRowLambda(this.keyHandler, this.capabilities, 1), composer2, 54), composer2, 24582, 14);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    RemoteKey key = RemoteKey.MENU;
                    float gap2 = PagerDimens.ItemWidth;
                    RemoteControlLayouts.KeyedButton(key, "SETTINGS", R.drawable.icon_remote_universal_setting, this.keyHandler, this.capabilities, units.BoxedDp.of(gap2), composer3, 438, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    RemoteControlLayouts.InputButton(this.keyHandler, this.capabilities, R.drawable.icon_remote_universal_input_smaller, null, composer4, 384, 8);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The incoming flags are only cast, never read. renderNavigationIcon gets flags
                // built from the constant 1 by updateChangedFlags instead.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ActionBarKt.renderNavigationIcon(this.keyHandler, this.capabilities, composer5, flags);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer6.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    // KeyTextButton takes no default mask, so every argument here is given,
                    // including the colour built by Color from a packed long.
                    RemoteControlLayouts.KeyTextButton(RemoteKey.BLUE, "D", androidx.compose.ui.graphics.ColorKt.Color(4280977897L), this.keyHandler, this.capabilities, composer6, 438);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                RemoteControlLayouts.PowerRow(this.keyHandler, this.capabilities, composer7, flags2);
                return Unit.INSTANCE;
        }
    }
}
