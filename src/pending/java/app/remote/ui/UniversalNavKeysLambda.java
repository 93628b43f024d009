/*
 * Provides composable content for one slot of a navigation-oriented remote screen, built like the
 * media-key class. It is a Function2 over a Composer and an Integer of change flags, whose fixed
 * caseIndex picks a single control. Indices 0 to 6 select a direction pad, labeled BACK, MENU or
 * INFO buttons, a track pad sized to the pager item width, or one of two ActionsKt action groups.
 * Any other index draws a color key for RemoteKey.RED labeled "A". The captured handler and
 * options go to whichever control is chosen.
 */
package app.remote.ui;

import dramerex.OooO0oo_2;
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

public final class UniversalNavKeysLambda implements Function2 {
    /**
     * Only 0 to 6 have their own branches; any other value, for example 7 or -1, draws the red
     * color key.
     */
    public final int caseIndex;
    public final RemoteController handler;
    /**
     * Passed with handler to the control in each branch, including the color key in the default
     * branch.
     */
    public final RemoteCapabilities options;

    public UniversalNavKeysLambda(RemoteController handler, RemoteCapabilities options, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
        this.options = options;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Each branch casts composer to Composer and changed to Integer, so other types throw
        // ClassCastException. All branches return kotlin.Unit.INSTANCE.
        switch (this.caseIndex) {
            case 0:
                Composer composerCompat = (Composer) composer;
                // The skip test works as in the media keys. For changed = 2, 2 & 3 is 2, so the
                // first argument is false and the composer may skip the pad. For changed = 1, 1 &
                // 3 is 1, so the first argument is true and the pad is composed.
                if (composerCompat.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    ControlPanel.DirectionPad(this.handler, this.options, composerCompat, 0);
                } else {
                    // Keeps the direction pad from the previous composition rather than rebuilding
                    // it.
                    composerCompat.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composerCompat2 = (Composer) composer;
                if (composerCompat2.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    ControlPanel.LabeledKeyButton(RemoteKey.BACK, "BACK", R.drawable.icon_remote_universal_back, this.handler, this.options, null, composerCompat2, 438, 32);
                } else {
                    composerCompat2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composerCompat3 = (Composer) composer;
                if (composerCompat3.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    // This track pad is sized to PagerDimens.ItemWidth and ends with 0, 0, where
                    // the media slot passes a null size and 0, 4.
                    ControlPanel.TrackPad(this.handler, this.options, new Dp(PagerDimens.ItemWidth), composerCompat3, 0, 0);
                } else {
                    composerCompat3.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                Composer composerCompat4 = (Composer) composer;
                if (composerCompat4.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    // With an explicit width the trailing argument is 0; the null-width
                    // LabeledKeyButton calls in these classes all end with 32 instead.
                    ControlPanel.LabeledKeyButton(RemoteKey.MENU, "SETTINGS", R.drawable.icon_remote_universal_setting, this.handler, this.options, new Dp(PagerDimens.ItemWidth), composerCompat4, 438, 0);
                } else {
                    composerCompat4.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                Composer composerCompat5 = (Composer) composer;
                ((Integer) changed).intValue();
                // Neither action case runs the skip check. ActionsKt is called directly with
                // updateChangedFlags(1), and the unboxing above only forces the Integer cast, so
                // the flags in changed are never consulted.
                ActionsKt.NavigationActions(this.handler, this.options, composerCompat5, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            case 5:
                Composer composerCompat6 = (Composer) composer;
                ((Integer) changed).intValue();
                // This works the same as case 4 but draws NavigationExtraActions.
                ActionsKt.NavigationExtraActions(this.handler, this.options, composerCompat6, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            case 6:
                Composer composerCompat7 = (Composer) composer;
                if (composerCompat7.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    ControlPanel.LabeledKeyButton(RemoteKey.INFO, "SETTINGS", R.drawable.icon_remote_roku_setting, this.handler, this.options, null, composerCompat7, 438, 32);
                } else {
                    composerCompat7.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                Composer composerCompat8 = (Composer) composer;
                if (composerCompat8.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    // The color is whatever OooO0oo_2.OooO0Oo returns for the literal and is
                    // passed through as is. This button takes no size argument and only one
                    // trailing int.
                    ControlPanel.ColorKeyButton(RemoteKey.RED, "A", OooO0oo_2.OooO0Oo(4293470818L), this.handler, this.options, composerCompat8, 438);
                } else {
                    composerCompat8.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    // The third argument is not used; the fourth selects the case.
    public UniversalNavKeysLambda(RemoteController handler, RemoteCapabilities options, int unused, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
        this.options = options;
    }
}
