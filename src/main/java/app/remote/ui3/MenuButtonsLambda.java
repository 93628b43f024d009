/*
 * Supplies Compose content for the menu and volume slots of the remote. caseIndex, fixed at
 * construction, selects which branch invoke runs each time Compose calls it with a Composer and an
 * Integer of change flags. Guarded branches draw buttons or rows from RemoteControlLayouts with
 * the stored handler and capabilities, or skip the group when shouldExecute is false. Case 5 and
 * the default do not check; they pass flags from updateChangedFlags(1) into renderTopBar or
 * MenuButtons.
 */
package app.remote.ui3;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.ui2.PagerDimens;
import app.remote.control.RemoteKeyHandler;
import app.remote.controls.RemoteControlLayouts;
import com.dalvevan.lg.remote.R;

public final class MenuButtonsLambda implements Function2 {
    public final int caseIndex;
    public final RemoteKeyHandler keyHandler;
    public final RemoteCapabilities capabilities;

    public MenuButtonsLambda(RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, int i) {
        this.caseIndex = i;
        this.keyHandler = remoteKeyHandler;
        this.capabilities = remoteCapabilities;
    }

    /**
     * The last argument selects the branch and the third is not stored. An index of 8 or more
     * reaches the default, which draws MenuButtons.
     */
    public MenuButtonsLambda(RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, int i, int i2) {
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
                // The low bit of the flags, and whether the low two bits differ from 2, decide
                // between drawing the slot and calling skipToGroupEnd. For example, 2 skips and 3 draws.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // KeypadButton gets null as its fifth argument, and mask 16 (1 << 4) marks
                    // that position as defaulted. Case 7 uses the same pattern for VOLUME_UP.
                    RemoteControlLayouts.KeypadButton(RemoteKey.MENU, R.drawable.icon_remote_universal_more, this.keyHandler, this.capabilities, null, composer, 54, 16);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // PowerRow gets flags 0 here. HelpButtonsLambda's default branch calls it with
                    // updateChangedFlags(1) and no shouldExecute check.
                    RemoteControlLayouts.PowerRow(this.keyHandler, this.capabilities, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    float gap = PagerDimens.ItemWidth;
                    // The gap is a Dp here, so the trailing mask is 0. HelpButtonsLambda case
                    // 3 passes null in this position with mask 8 (1 << 3).
                    RemoteControlLayouts.InputButton(this.keyHandler, this.capabilities, R.drawable.icon_remote_universal_input_smaller, units.BoxedDp.of(gap), composer3, 384, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    // This SETTINGS button uses the smaller icon and a null gap with mask 32 (1 <<
                    // 5). HelpButtonsLambda case 2 uses the full icon with a Dp gap and mask 0,
                    // and both send RemoteKey.MENU.
                    RemoteControlLayouts.KeyedButton(RemoteKey.MENU, "SETTINGS", R.drawable.icon_remote_universal_setting_smaller, this.keyHandler, this.capabilities, null, composer4, 438, 32);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    ActionBarKt.renderCloseButton(this.keyHandler, this.capabilities, composer5, 0);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The Integer argument's value is not used; the cast only throws when it is null
                // or not an Integer. The flags come from updateChangedFlags(1) on each call.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ActionBarKt.renderTopBar(this.keyHandler, this.capabilities, composer6, flags);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if (composer7.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    // The handler and capabilities are copied once, so the three composables below
                    // and the nested LabeledRowsContent share the same pair.
                    RemoteKeyHandler remoteKeyHandler = this.keyHandler;
                    RemoteCapabilities remoteCapabilities = this.capabilities;
                    // All three calls sit in one group, so when shouldExecute is false,
                    // skipToGroupEnd skips the volume controls, icon slot and key row together.
                    RemoteControlLayouts.VolumeControls(remoteKeyHandler, remoteCapabilities, composer7, 0);
                    float gap2 = PagerDimens.ItemWidth;
                    // Mask 10 sets only bits 1 and 3. HelpButtonsLambda case 1 uses 14, and its
                    // extra bit 2 (value 4) matches the null it passes where this call passes the
                    // boxed gap.
                    RemoteControlLayouts.IconSlot(3, null, units.BoxedDp.of(gap2), (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-436641713, true, new LabeledRowsContent(remoteKeyHandler, remoteCapabilities, 1), composer7, 54), composer7, 24582, 10);
                    RemoteControlLayouts.KeyRow(remoteKeyHandler, remoteCapabilities, composer7, 0);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                if (composer8.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    RemoteControlLayouts.KeypadButton(RemoteKey.VOLUME_UP, R.drawable.icon_remote_universal_volume_up, this.keyHandler, this.capabilities, null, composer8, 54, 16);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Any caseIndex of 8 or more lands here and calls MenuButtons without a
                // shouldExecute check.
                RemoteControlLayouts.MenuButtons(this.keyHandler, this.capabilities, composer9, flags2);
                return Unit.INSTANCE;
        }
    }
}
