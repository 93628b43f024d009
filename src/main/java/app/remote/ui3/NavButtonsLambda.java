/*
 * Supplies Compose content for navigation slots such as HOME, BACK, refresh and the keyboard
 * button, with each instance fixed to one branch of invoke by caseIndex. Compose calls invoke with
 * a Composer and an Integer of change flags. Most branches draw through RemoteControlLayouts only
 * when shouldExecute allows, and otherwise skip the group. Case 5, which the three-argument
 * constructor always selects, calls renderFloatingAction with flags from updateChangedFlags(1) and
 * no check. Cases 6 and 7 wrap nested row content in an IconSlot whose first argument is 4 or 3.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import app.remote.controls.RemoteControlLayouts;
import com.dalvevan.lg.remote.R;

public final class NavButtonsLambda implements Function2 {
    public final int caseIndex;
    public final RemoteKeyHandler keyHandler;
    public final RemoteCapabilities capabilities;

    // Always selects case 5; the int argument is ignored.
    public NavButtonsLambda(RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, int i) {
        this.caseIndex = 5;
        this.keyHandler = remoteKeyHandler;
        this.capabilities = remoteCapabilities;
    }

    /**
     * The byte is not stored; its presence gives this overload a different signature from the
     * three-argument one, and here the int selects the branch.
     */
    public NavButtonsLambda(RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, int i, byte b) {
        this.caseIndex = i;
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
                    // A null gap with mask 32 (1 << 5) leaves KeyedButton's sixth parameter at its
                    // default, the same pattern case 4 and the default use for BACK.
                    RemoteControlLayouts.KeyedButton(RemoteKey.HOME, "HOME", R.drawable.icon_remote_universal_home, this.keyHandler, this.capabilities, null, composer, 438, 32);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    RemoteControlLayouts.KeypadButton(RemoteKey.REFRESH, R.drawable.icon_remote_universal_refresh, this.keyHandler, this.capabilities, null, composer2, 54, 16);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    // Cases 2 and 3 make the same KeyboardButton call with flags 0, so either
                    // index draws the same slot.
                    RemoteControlLayouts.KeyboardButton(this.keyHandler, this.capabilities, composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    RemoteControlLayouts.KeyboardButton(this.keyHandler, this.capabilities, composer4, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    // Case 4 and the default branch are identical, so index 4 and any index of 8
                    // or more both draw the BACK button with the smaller icon.
                    RemoteControlLayouts.KeyedButton(RemoteKey.BACK, "BACK", R.drawable.icon_remote_universal_back_smaller, this.keyHandler, this.capabilities, null, composer5, 438, 32);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The Integer argument is only cast and its value is dropped. renderFloatingAction
                // receives flags built by updateChangedFlags(1) on each call.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ActionBarKt.renderFloatingAction(this.keyHandler, this.capabilities, composer6, flags);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if (composer7.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    // The row content comes from BrandSlotRows.draggableAnchorRow with this
                    // handler and capabilities, and is remembered in this composer under a fixed
                    // key. Mask 14 is the same one HelpButtonsLambda case 1 uses with the same two
                    // null arguments.
                    RemoteControlLayouts.IconSlot(4, null, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1968312556, true, /* DraggableAnchorLambda case 0 (merged) */ BrandSlotRows.draggableAnchorRow(this.keyHandler, this.capabilities), composer7, 54), composer7, 24582, 14);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                if (composer8.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    // This call uses index 0 of LabeledRowsContent and leaves the gap null with
                    // mask 14. MenuButtonsLambda case 6 builds index 1 with a boxed gap instead.
                    RemoteControlLayouts.IconSlot(3, null, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(122205299, true, new LabeledRowsContent(this.keyHandler, this.capabilities, 0), composer8, 54), composer8, 24582, 14);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer9 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                if (composer9.shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    RemoteControlLayouts.KeyedButton(RemoteKey.BACK, "BACK", R.drawable.icon_remote_universal_back_smaller, this.keyHandler, this.capabilities, null, composer9, 438, 32);
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
