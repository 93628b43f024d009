package app.remote.ui;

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
 * Composable content for the universal remote's media keys, where caseIndex picks one of eleven
 * slots.
 */
public final class UniversalMediaKeysLambda implements Function2 {
    public final int caseIndex;
    public final RemoteController handler;
    public final RemoteCapabilities options;

    /**
     * caseIndex is not validated, so any value outside 0 to 9 draws the number pad.
     */
    public UniversalMediaKeysLambda(RemoteController handler, RemoteCapabilities options, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
        this.options = options;
    }

    /**
     * composer must be an OooO00o_2 and changed an Integer, or the casts throw ClassCastException.
     * Every branch returns OooOoo0_2.OooO00o.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.caseIndex) {
            case 0:
                OooO00o_2 composerCompat = (OooO00o_2) composer;
                // The second argument is false only when the low two bits of changed are 2. For
                // example, 2 gives false, while 0, 1 and 3 give true. When the call returns false,
                // OooOooo is called and the key is not drawn.
                if (composerCompat.OooOOo0(((Integer) changed) & 1, (((Integer) changed) & 3) != 2)) {
                    ControlPanel.LabeledKeyButton(RemoteKey.HOME, "HOME", R.drawable.icon_remote_universal_home_smaller, this.handler, this.options, null, composerCompat, 438, 32);
                } else {
                    composerCompat.OooOooo();
                }
                return OooOoo0_2.OooO00o;
            case 1:
                OooO00o_2 composerCompat2 = (OooO00o_2) composer;
                if (composerCompat2.OooOOo0(((Integer) changed) & 1, (((Integer) changed) & 3) != 2)) {
                    // This key passes a fixed PagerDimens.ItemWidth with 0 as the last argument.
                    // The key buttons in cases 6 and 9 pass null with 16.
                    ControlPanel.KeyButton(RemoteKey.MEDIA_PLAY_PAUSE, R.drawable.icon_remote_universal_play_pause_only, this.handler, this.options, new OooO0o_2(PagerDimens.ItemWidth), composerCompat2, 54, 0);
                } else {
                    composerCompat2.OooOooo();
                }
                return OooOoo0_2.OooO00o;
            case 2:
                OooO00o_2 composerCompat3 = (OooO00o_2) composer;
                if (composerCompat3.OooOOo0(((Integer) changed) & 1, (((Integer) changed) & 3) != 2)) {
                    // TrackPad receives null for its width here, with 4 as the last argument.
                    ControlPanel.TrackPad(this.handler, this.options, null, composerCompat3, 0, 4);
                } else {
                    composerCompat3.OooOooo();
                }
                return OooOoo0_2.OooO00o;
            case 3:
                OooO00o_2 composerCompat4 = (OooO00o_2) composer;
                if (composerCompat4.OooOOo0(((Integer) changed) & 1, (((Integer) changed) & 3) != 2)) {
                    ControlPanel.MediaControls(this.handler, this.options, 0, new OooO0o_2(PagerDimens.ItemWidth), composerCompat4, 0, 4);
                } else {
                    composerCompat4.OooOooo();
                }
                return OooOoo0_2.OooO00o;
            case 4:
                OooO00o_2 composerCompat5 = (OooO00o_2) composer;
                if (composerCompat5.OooOOo0(((Integer) changed) & 1, (((Integer) changed) & 3) != 2)) {
                    ControlPanel.NavigationRow(this.handler, this.options, composerCompat5, 0);
                } else {
                    composerCompat5.OooOooo();
                }
                return OooOoo0_2.OooO00o;
            case 5:
                OooO00o_2 composerCompat6 = (OooO00o_2) composer;
                ((Integer) changed).intValue();
                // MediaActions ignores the incoming value and always gets updateChangedFlags(1). A
                // null changed still throws when unboxed above.
                ActionsKt.MediaActions(this.handler, this.options, composerCompat6, ComposeFlags.updateChangedFlags(1));
                return OooOoo0_2.OooO00o;
            case 6:
                OooO00o_2 composerCompat7 = (OooO00o_2) composer;
                if (composerCompat7.OooOOo0(((Integer) changed) & 1, (((Integer) changed) & 3) != 2)) {
                    ControlPanel.KeyButton(RemoteKey.MENU, R.drawable.icon_remote_universal_more, this.handler, this.options, null, composerCompat7, 54, 16);
                } else {
                    composerCompat7.OooOooo();
                }
                return OooOoo0_2.OooO00o;
            case 7:
                OooO00o_2 composerCompat8 = (OooO00o_2) composer;
                if (composerCompat8.OooOOo0(((Integer) changed) & 1, (((Integer) changed) & 3) != 2)) {
                    ControlPanel.LabeledKeyButton(RemoteKey.BACK, "BACK", R.drawable.icon_remote_roku_back, this.handler, this.options, null, composerCompat8, 438, 32);
                } else {
                    composerCompat8.OooOooo();
                }
                return OooOoo0_2.OooO00o;
            case 8:
                OooO00o_2 composerCompat9 = (OooO00o_2) composer;
                if (composerCompat9.OooOOo0(((Integer) changed) & 1, (((Integer) changed) & 3) != 2)) {
                    // VolumeChannelRow is drawn only when the check passes, and it gets 0. The
                    // primary keys class draws it unconditionally with updateChangedFlags(1).
                    ControlPanel.VolumeChannelRow(this.handler, this.options, composerCompat9, 0);
                } else {
                    composerCompat9.OooOooo();
                }
                return OooOoo0_2.OooO00o;
            case 9:
                OooO00o_2 composerCompat10 = (OooO00o_2) composer;
                if (composerCompat10.OooOOo0(((Integer) changed) & 1, (((Integer) changed) & 3) != 2)) {
                    ControlPanel.KeyButton(RemoteKey.MEDIA_REWIND, R.drawable.icon_remote_universal_rewind, this.handler, this.options, null, composerCompat10, 54, 16);
                } else {
                    composerCompat10.OooOooo();
                }
                return OooOoo0_2.OooO00o;
            // This branch covers every caseIndex outside 0 to 9. The number pad gets
            // updateChangedFlags(1) regardless of changed.
            default:
                OooO00o_2 composerCompat11 = (OooO00o_2) composer;
                ((Integer) changed).intValue();
                ControlPanel.NumberPad(this.handler, this.options, composerCompat11, ComposeFlags.updateChangedFlags(1));
                return OooOoo0_2.OooO00o;
        }
    }

    // The third argument is not used; the fourth selects the case.
    public UniversalMediaKeysLambda(RemoteController handler, RemoteCapabilities options, int unused, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
        this.options = options;
    }
}
