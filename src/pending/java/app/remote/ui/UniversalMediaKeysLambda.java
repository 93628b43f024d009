/*
 * Supplies the composable content of one control slot on a remote screen, as a Function2 that
 * Compose calls with a Composer and an Integer of change flags. The constructor fixes caseIndex,
 * and invoke uses it to pick one of eleven controls. These are labeled HOME or BACK buttons,
 * play/pause, menu or rewind key buttons, a track pad, media controls, a navigation row, a
 * volume/channel row, media actions or a number pad. The handler and options captured at
 * construction are handed to whichever control is drawn, so one class serves many slots that
 * differ only by index.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import com.dalvevan.lg.remote.R;
import kotlin.jvm.functions.Function2;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.ui2.PagerDimens;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import app.remote.ui3.ControlPanel;
import app.remote.spec.RemoteController;

/**
 * Instances never change: the three final fields are set once by either constructor and are read
 * only by invoke.
 */
public final class UniversalMediaKeysLambda implements Function2 {
    /**
     * Values 0 to 9 pick a specific control. Any other value, negatives included, falls to the
     * default branch and draws the number pad; for example, caseIndex 12 renders NumberPad.
     */
    public final int caseIndex;
    /**
     * Forwarded unchanged to the control that invoke draws, together with options; this class
     * never calls it itself.
     */
    public final RemoteController handler;
    public final RemoteCapabilities options;

    /**
     * Used when no extra int precedes the index. Both constructors store the same three fields in
     * the same way.
     */
    public UniversalMediaKeysLambda(RemoteController handler, RemoteCapabilities options, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
        this.options = options;
    }

    /**
     * composer must be an Composer and changed an Integer, or the casts throw ClassCastException.
     * Every branch returns kotlin.Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.caseIndex) {
            case 0:
                Composer composerCompat = (Composer) composer;
                // This is the usual Compose skip test. With changed = 2, 2 & 3 is 2, so the first
                // argument is false and bit 0 is 0, which lets the composer skip the button. With
                // changed = 3, 3 & 3 is 3, so the first argument is true and the button is
                // composed.
                if (composerCompat.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    ControlPanel.LabeledKeyButton(RemoteKey.HOME, "HOME", R.drawable.icon_remote_universal_home_smaller, this.handler, this.options, null, composerCompat, 438, 32);
                } else {
                    // Tells the composer to keep this group's previously composed content instead
                    // of emitting the button again.
                    composerCompat.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composerCompat2 = (Composer) composer;
                if (composerCompat2.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    // Unlike cases 6 and 9, which pass null for size, this key button gets an
                    // explicit width of PagerDimens.ItemWidth wrapped in Dp.
                    ControlPanel.KeyButton(RemoteKey.MEDIA_PLAY_PAUSE, R.drawable.icon_remote_universal_play_pause_only, this.handler, this.options, new Dp(PagerDimens.ItemWidth), composerCompat2, 54, 0);
                } else {
                    composerCompat2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composerCompat3 = (Composer) composer;
                if (composerCompat3.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    // The track pad gets null for its size here, whereas the navigation keys'
                    // track pad is given PagerDimens.ItemWidth.
                    ControlPanel.TrackPad(this.handler, this.options, null, composerCompat3, 0, 4);
                } else {
                    composerCompat3.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                Composer composerCompat4 = (Composer) composer;
                if (composerCompat4.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    // MediaControls is sized to the same pager item width as the play/pause key in
                    // case 1.
                    ControlPanel.MediaControls(this.handler, this.options, 0, new Dp(PagerDimens.ItemWidth), composerCompat4, 0, 4);
                } else {
                    composerCompat4.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                Composer composerCompat5 = (Composer) composer;
                if (composerCompat5.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    ControlPanel.NavigationRow(this.handler, this.options, composerCompat5, 0);
                } else {
                    composerCompat5.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                Composer composerCompat6 = (Composer) composer;
                ((Integer) changed).intValue();
                // There is no skip check in this branch: MediaActions is always called with
                // updateChangedFlags(1) instead of the received flags, so the value of changed has
                // no effect on this call.
                ActionsKt.MediaActions(this.handler, this.options, composerCompat6, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            case 6:
                Composer composerCompat7 = (Composer) composer;
                if (composerCompat7.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    ControlPanel.KeyButton(RemoteKey.MENU, R.drawable.icon_remote_universal_more, this.handler, this.options, null, composerCompat7, 54, 16);
                } else {
                    composerCompat7.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 7:
                Composer composerCompat8 = (Composer) composer;
                if (composerCompat8.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    // This call has the same shape as case 0, differing only in key, label and
                    // icon, so the trailing 438 and 32 match.
                    ControlPanel.LabeledKeyButton(RemoteKey.BACK, "BACK", R.drawable.icon_remote_roku_back, this.handler, this.options, null, composerCompat8, 438, 32);
                } else {
                    composerCompat8.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 8:
                Composer composerCompat9 = (Composer) composer;
                if (composerCompat9.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    ControlPanel.VolumeChannelRow(this.handler, this.options, composerCompat9, 0);
                } else {
                    composerCompat9.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 9:
                Composer composerCompat10 = (Composer) composer;
                if (composerCompat10.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    ControlPanel.KeyButton(RemoteKey.MEDIA_REWIND, R.drawable.icon_remote_universal_rewind, this.handler, this.options, null, composerCompat10, 54, 16);
                } else {
                    composerCompat10.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                Composer composerCompat11 = (Composer) composer;
                ((Integer) changed).intValue();
                // Like case 5, this draws NumberPad unconditionally with flags derived from 1,
                // ignoring what changed holds.
                ControlPanel.NumberPad(this.handler, this.options, composerCompat11, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
        }
    }

    // The third argument is not used; the fourth selects the case.
    public UniversalMediaKeysLambda(RemoteController handler, RemoteCapabilities options, int unused, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
        this.options = options;
    }
}
