package app.remote.ui;

import dramerex.OooO0oo_2;
import androidx.compose.runtime.OooO00o_2;
import com.dalvevan.lg.remote.R;
import app.core2.ComposeFlags;
import kotlin.jvm.functions.Function2;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.ui2.PagerDimens;
import o000OoO.OooO0o_2;
import oO00Oo00.OooOoo0_2;
import app.remote.ui3.ControlPanel;
import app.remote.spec.RemoteController;

/**
 * Composable content for the universal remote's navigation keys, with caseIndex choosing the slot
 * drawn.
 */
public final class UniversalNavKeysLambda implements Function2 {
    public final int caseIndex;
    public final RemoteController handler;
    public final RemoteCapabilities options;

    /**
     * caseIndex is not checked. Anything outside 0 to 6 takes the default branch and draws the red
     * colour key.
     */
    public UniversalNavKeysLambda(RemoteController handler, RemoteCapabilities options, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
        this.options = options;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Each branch casts composer to OooO00o_2 and changed to Integer, so other types throw
        // ClassCastException. All branches return OooOoo0_2.OooO00o.
        switch (this.caseIndex) {
            case 0:
                OooO00o_2 composerCompat = (OooO00o_2) composer;
                // The second argument is false only when changed & 3 equals 2, for example changed
                // 2 or 10. In that case OooOooo is called instead of drawing the pad.
                if (composerCompat.OooOOo0(((Integer) changed) & 1, (((Integer) changed) & 3) != 2)) {
                    ControlPanel.DirectionPad(this.handler, this.options, composerCompat, 0);
                } else {
                    composerCompat.OooOooo();
                }
                return OooOoo0_2.OooO00o;
            case 1:
                OooO00o_2 composerCompat2 = (OooO00o_2) composer;
                if (composerCompat2.OooOOo0(((Integer) changed) & 1, (((Integer) changed) & 3) != 2)) {
                    ControlPanel.LabeledKeyButton(RemoteKey.BACK, "BACK", R.drawable.icon_remote_universal_back, this.handler, this.options, null, composerCompat2, 438, 32);
                } else {
                    composerCompat2.OooOooo();
                }
                return OooOoo0_2.OooO00o;
            case 2:
                OooO00o_2 composerCompat3 = (OooO00o_2) composer;
                if (composerCompat3.OooOOo0(((Integer) changed) & 1, (((Integer) changed) & 3) != 2)) {
                    // Here TrackPad gets a fixed PagerDimens.ItemWidth with 0 as the last
                    // argument. The media keys class passes null with 4.
                    ControlPanel.TrackPad(this.handler, this.options, new OooO0o_2(PagerDimens.ItemWidth), composerCompat3, 0, 0);
                } else {
                    composerCompat3.OooOooo();
                }
                return OooOoo0_2.OooO00o;
            case 3:
                OooO00o_2 composerCompat4 = (OooO00o_2) composer;
                if (composerCompat4.OooOOo0(((Integer) changed) & 1, (((Integer) changed) & 3) != 2)) {
                    ControlPanel.LabeledKeyButton(RemoteKey.MENU, "SETTINGS", R.drawable.icon_remote_universal_setting, this.handler, this.options, new OooO0o_2(PagerDimens.ItemWidth), composerCompat4, 438, 0);
                } else {
                    composerCompat4.OooOooo();
                }
                return OooOoo0_2.OooO00o;
            case 4:
                OooO00o_2 composerCompat5 = (OooO00o_2) composer;
                ((Integer) changed).intValue();
                // changed is only unboxed, which throws NullPointerException on null. The flags
                // passed on are always updateChangedFlags(1).
                ActionsKt.NavigationActions(this.handler, this.options, composerCompat5, ComposeFlags.updateChangedFlags(1));
                return OooOoo0_2.OooO00o;
            case 5:
                OooO00o_2 composerCompat6 = (OooO00o_2) composer;
                ((Integer) changed).intValue();
                ActionsKt.NavigationExtraActions(this.handler, this.options, composerCompat6, ComposeFlags.updateChangedFlags(1));
                return OooOoo0_2.OooO00o;
            case 6:
                OooO00o_2 composerCompat7 = (OooO00o_2) composer;
                if (composerCompat7.OooOOo0(((Integer) changed) & 1, (((Integer) changed) & 3) != 2)) {
                    ControlPanel.LabeledKeyButton(RemoteKey.INFO, "SETTINGS", R.drawable.icon_remote_roku_setting, this.handler, this.options, null, composerCompat7, 438, 32);
                } else {
                    composerCompat7.OooOooo();
                }
                return OooOoo0_2.OooO00o;
            default:
                OooO00o_2 composerCompat8 = (OooO00o_2) composer;
                if (composerCompat8.OooOOo0(((Integer) changed) & 1, (((Integer) changed) & 3) != 2)) {
                    // The colour comes from OooO0oo_2.OooO0Oo applied to the long constant. It is
                    // passed straight through to ColorKeyButton.
                    ControlPanel.ColorKeyButton(RemoteKey.RED, "A", OooO0oo_2.OooO0Oo(4293470818L), this.handler, this.options, composerCompat8, 438);
                } else {
                    composerCompat8.OooOooo();
                }
                return OooOoo0_2.OooO00o;
        }
    }

    // The third argument is not used; the fourth selects the case.
    public UniversalNavKeysLambda(RemoteController handler, RemoteCapabilities options, int unused, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
        this.options = options;
    }
}
