package app.remote.ui3;

import androidx.compose.runtime.OooO00o_2;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.pager.Dimens;
import app.remote.control.RemoteKeyHandler;
import app.remote.controls.RemoteControlLayouts;
import com.dalvevan.lg.remote.R;

// Renders one of several remote key slots, chosen by caseIndex.
public final class RemoteSecondaryButtons implements oO00o000.OooOOOo_2 {
    /**
     * Picks the slot in invoke. 0 to 8 are listed, and anything else draws MainControls.
     */
    public final int caseIndex;
    public final RemoteKeyHandler remoteHandler;
    public final RemoteCapabilities keyStyle;

    /**
     * In this constructor caseIndex comes from i.
     */
    public RemoteSecondaryButtons(RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, int i) {
        this.caseIndex = i;
        this.remoteHandler = remoteKeyHandler;
        this.keyStyle = remoteCapabilities;
    }

    /**
     * obj is cast to the composer and obj2 to an Integer, so a null or non-Integer second argument
     * throws. Every branch returns the same oO00OOoo.OooOoo0_2.OooO00o value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = (Integer) obj2;
        switch (caseIndex) {
            case 0: {
                final OooO00o_2 composer = (OooO00o_2) obj;
                // The slot is drawn only when OooOOo accepts the low two bits of obj2. For
                // example, 3 passes 1 and true. Otherwise OooOooo is called and nothing is drawn.
                if (composer.OooOOo(intValue & 1, (intValue & 3) != 2)) {
                    RemoteControlLayouts.CircleButton(RemoteKey.VOLUME_UP, R.drawable.icon_remote_universal_volume_up, this.remoteHandler, this.keyStyle, null, composer, 54, 16);
                } else {
                    composer.OooOooo();
                }
                return oO00OOoo.OooOoo0_2.OooO00o;
            }
            case 1: {
                final OooO00o_2 composer = (OooO00o_2) obj;
                if (composer.OooOOo(intValue & 1, (intValue & 3) != 2)) {
                    RemoteControlLayouts.KeyedButton(RemoteKey.HELP, "HELP", R.drawable.icon_remote_universal_help, this.remoteHandler, this.keyStyle, new o000OoO.OooO0o_2(Dimens.largeGap), composer, 438, 0);
                } else {
                    composer.OooOooo();
                }
                return oO00OOoo.OooOoo0_2.OooO00o;
            }
            case 2: {
                final OooO00o_2 composer = (OooO00o_2) obj;
                if (composer.OooOOo(intValue & 1, (intValue & 3) != 2)) {
                    RemoteControlLayouts.KeyedButton(RemoteKey.EXIT, "EXIT", R.drawable.icon_remote_universal_exit_smaller, this.remoteHandler, this.keyStyle, null, composer, 438, 32);
                } else {
                    composer.OooOooo();
                }
                return oO00OOoo.OooOoo0_2.OooO00o;
            }
            case 3: {
                final OooO00o_2 composer = (OooO00o_2) obj;
                if (composer.OooOOo(intValue & 1, (intValue & 3) != 2)) {
                    RemoteControlLayouts.KeyedButton(RemoteKey.SEARCH, "SEARCH", R.drawable.icon_remote_universal_search_smaller, this.remoteHandler, this.keyStyle, null, composer, 438, 32);
                } else {
                    composer.OooOooo();
                }
                return oO00OOoo.OooOoo0_2.OooO00o;
            }
            case 4: {
                final OooO00o_2 composer = (OooO00o_2) obj;
                if (composer.OooOOo(intValue & 1, (intValue & 3) != 2)) {
                    RemoteControlLayouts.KeyedButton(RemoteKey.MUTE, "MUTE", R.drawable.icon_remote_universal_mute_smaller, this.remoteHandler, this.keyStyle, null, composer, 438, 32);
                } else {
                    composer.OooOooo();
                }
                return oO00OOoo.OooOoo0_2.OooO00o;
            }
            case 5: {
                final OooO00o_2 composer = (OooO00o_2) obj;
                if (composer.OooOOo(intValue & 1, (intValue & 3) != 2)) {
                    // Unlike slot 6 of RemoteKeyButtons, no spacing is passed to this IconSlot.
                    // Its content comes from RemoteGuideContent built with index 0.
                    RemoteControlLayouts.IconSlot(3, null, null, app.compose.OooO0oO_2.OooO0OO(-1629593120, new RemoteGuideContent(0, this.remoteHandler, this.keyStyle), composer), composer, 24582, 14);
                } else {
                    composer.OooOooo();
                }
                return oO00OOoo.OooOoo0_2.OooO00o;
            }
            case 6: {
                final OooO00o_2 composer = (OooO00o_2) obj;
                if (composer.OooOOo(intValue & 1, (intValue & 3) != 2)) {
                    RemoteControlLayouts.NavigationPad(this.remoteHandler, this.keyStyle, composer, 0);
                } else {
                    composer.OooOooo();
                }
                return oO00OOoo.OooOoo0_2.OooO00o;
            }
            case 7: {
                final OooO00o_2 composer = (OooO00o_2) obj;
                // Slots 7, 8 and the default skip the two-bit check on obj2. They pass flags built
                // from the constant 1.
                int changedFlags = OooooOo.OooOOo_2.OooO00o(1);
                ActionBarKt.renderShareButton(this.remoteHandler, this.keyStyle, composer, changedFlags);
                return oO00OOoo.OooOoo0_2.OooO00o;
            }
            case 8: {
                final OooO00o_2 composer = (OooO00o_2) obj;
                int changedFlags = OooooOo.OooOOo_2.OooO00o(1);
                RemoteControlLayouts.VolumeControls(this.remoteHandler, this.keyStyle, composer, changedFlags);
                return oO00OOoo.OooOoo0_2.OooO00o;
            }
            // Any caseIndex outside 0 to 8, including negative ones, lands here.
            default: {
                final OooO00o_2 composer = (OooO00o_2) obj;
                int changedFlags = OooooOo.OooOOo_2.OooO00o(1);
                RemoteControlLayouts.MainControls(this.remoteHandler, this.keyStyle, composer, changedFlags);
                return oO00OOoo.OooOoo0_2.OooO00o;
            }
        }
    }

    /**
     * Here caseIndex comes from the last argument, i2, so the slot choice differs from the
     * three-argument constructor given the same i.
     */
    public RemoteSecondaryButtons(RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, int i, int i2) {
        this.caseIndex = i2;
        this.remoteHandler = remoteKeyHandler;
        this.keyStyle = remoteCapabilities;
    }
}
