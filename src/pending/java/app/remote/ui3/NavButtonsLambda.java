package app.remote.ui3;

import androidx.compose.runtime.OooO00o_2;
import app.compose.ComposableLambdas;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import app.remote.controls.RemoteControlLayouts;
import app.runtime.ResourceIds;
import com.dalvevan.lg.remote.R;

public final class NavButtonsLambda implements Function2 {
    public final int caseIndex;
    public final RemoteKeyHandler navController;
    public final RemoteCapabilities remoteState;

    // Always selects case 5; the int argument is ignored.
    public NavButtonsLambda(RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, int i) {
        this.caseIndex = 5;
        this.navController = remoteKeyHandler;
        this.remoteState = remoteCapabilities;
    }

    /**
     * Here caseIndex comes from i, unlike the three-argument constructor. Values 0 to 7 pick a
     * case, and any other value takes the default branch.
     */
    public NavButtonsLambda(RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, int i, byte b) {
        this.caseIndex = i;
        this.navController = remoteKeyHandler;
        this.remoteState = remoteCapabilities;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case draws one slot; when the composer says nothing changed, the group is skipped.
        switch (this.caseIndex) {
            case 0:
                OooO00o_2 composer = (OooO00o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // The first argument is the low bit of the changed flags. The second is false only
                // when the low two bits equal 2, so 2 gives (0, false) and 3 gives (1, true).
                if (composer.OooOOo(intValue & 1, (intValue & 3) != 2)) {
                    // The trailing 32 marks the null sixth argument as defaulted (1 << 5). Passing
                    // a gap there means the mask must drop to 0, as the gap-taking calls in
                    // HelpButtonsLambda do.
                    RemoteControlLayouts.KeyedButton(RemoteKey.HOME, "HOME", R.drawable.icon_remote_universal_home, this.navController, this.remoteState, null, composer, 438, 32);
                } else {
                    composer.OooOooo();
                }
                return Unit.INSTANCE;
            case 1:
                OooO00o_2 composer2 = (OooO00o_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.OooOOo(intValue2 & 1, (intValue2 & 3) != 2)) {
                    RemoteControlLayouts.CircleButton(RemoteKey.REFRESH, R.drawable.icon_remote_universal_refresh, this.navController, this.remoteState, null, composer2, 54, 16);
                } else {
                    composer2.OooOooo();
                }
                return Unit.INSTANCE;
            case 2:
                OooO00o_2 composer3 = (OooO00o_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.OooOOo(intValue3 & 1, (intValue3 & 3) != 2)) {
                    RemoteControlLayouts.KeyboardButton(this.navController, this.remoteState, composer3, 0);
                } else {
                    composer3.OooOooo();
                }
                return Unit.INSTANCE;
            case 3:
                OooO00o_2 composer4 = (OooO00o_2) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer4.OooOOo(intValue4 & 1, (intValue4 & 3) != 2)) {
                    // Same call as case 2, so index 2 and index 3 draw the same keyboard button.
                    RemoteControlLayouts.KeyboardButton(this.navController, this.remoteState, composer4, 0);
                } else {
                    composer4.OooOooo();
                }
                return Unit.INSTANCE;
            case 4:
                OooO00o_2 composer5 = (OooO00o_2) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer5.OooOOo(intValue5 & 1, (intValue5 & 3) != 2)) {
                    RemoteControlLayouts.KeyedButton(RemoteKey.BACK, "BACK", R.drawable.icon_remote_universal_back_smaller, this.navController, this.remoteState, null, composer5, 438, 32);
                } else {
                    composer5.OooOooo();
                }
                return Unit.INSTANCE;
            case 5:
                OooO00o_2 composer6 = (OooO00o_2) obj;
                ((Integer) obj2).getClass();
                // The line above only checks that the flags are a non-null Integer and throws
                // otherwise. Its value is not used, because this case always passes
                // changedFlags(1) and has no skip branch.
                int flags = ResourceIds.changedFlags(1);
                ActionBarKt.renderFloatingAction(this.navController, this.remoteState, composer6, flags);
                return Unit.INSTANCE;
            case 6:
                OooO00o_2 composer7 = (OooO00o_2) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if (composer7.OooOOo(intValue6 & 1, (intValue6 & 3) != 2)) {
                    // IconSlot's last mask is 14 while both middle arguments are null. Supplying
                    // the third one clears bit 4 and gives 10, as in MenuButtonsLambda case 6.
                    RemoteControlLayouts.IconSlot(4, null, null, ComposableLambdas.composableLambda(-1968312556, new DraggableAnchorLambda(0, this.navController, this.remoteState), composer7), composer7, 24582, 14);
                } else {
                    composer7.OooOooo();
                }
                return Unit.INSTANCE;
            case 7:
                OooO00o_2 composer8 = (OooO00o_2) obj;
                int intValue7 = ((Integer) obj2).intValue();
                if (composer8.OooOOo(intValue7 & 1, (intValue7 & 3) != 2)) {
                    RemoteControlLayouts.IconSlot(3, null, null, ComposableLambdas.composableLambda(122205299, new LabeledRowsContent(this.navController, this.remoteState, 0), composer8), composer8, 24582, 14);
                } else {
                    composer8.OooOooo();
                }
                return Unit.INSTANCE;
            default:
                OooO00o_2 composer9 = (OooO00o_2) obj;
                int intValue8 = ((Integer) obj2).intValue();
                if (composer9.OooOOo(intValue8 & 1, (intValue8 & 3) != 2)) {
                    // This is the same call as case 4, so any index outside 0 to 7 draws the BACK
                    // button.
                    RemoteControlLayouts.KeyedButton(RemoteKey.BACK, "BACK", R.drawable.icon_remote_universal_back_smaller, this.navController, this.remoteState, null, composer9, 438, 32);
                } else {
                    composer9.OooOooo();
                }
                return Unit.INSTANCE;
        }
    }
}
