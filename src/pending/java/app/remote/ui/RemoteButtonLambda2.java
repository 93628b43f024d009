/*
 * Holds eight Compose content bodies for remote control panel pieces behind one two-argument
 * callback, with kind choosing the body. invoke receives the Composer and the boxed change flags;
 * each body asks Composer.shouldExecute before drawing and calls skipToGroupEnd when told not to.
 * Every body hands the same stored handler and capabilities to ControlPanel helpers, and cases 3
 * and 4 nest further content callbacks built from that pair.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui2.RemoteDimens;
import app.remote.ui3.ControlPanel;
import com.dalvevan.lg.remote.R;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import units.Dp;

public final class RemoteButtonLambda2 implements Function2 {
    /**
     * Picks the body in invoke: 0 to 6 have their own case and every other value draws the
     * play/pause key.
     */
    public final int kind;
    public final RemoteKeyHandler controller;
    public final RemoteCapabilities capabilities;

    public RemoteButtonLambda2(RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, int i) {
        this.kind = i;
        this.controller = remoteController;
        this.capabilities = remoteCapabilities;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The Integer cast throws ClassCastException if the second argument is any other
                // type.
                int changed = ((Integer) obj2).intValue();
                // Skips the content when nothing changed since the last composition
                if (composer.shouldExecute((changed & 3) != 2, 1 & changed)) {
                    ControlPanel.labeledButton(RemoteKey.INFO, "INFO", R.drawable.icon_remote_universal_info, this.controller, this.capabilities, new Dp(RemoteDimens.itemWidth), composer, 438, 0);
                } else {
                    // Reached when shouldExecute returns false, leaving this group's earlier
                    // output in place.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                // With changed = 2 the first argument is false because (2 & 3) == 2, and the
                // second is 0; with changed = 3 they are true and 1, so only a low-bit pattern of
                // exactly 2 lets the composer consider skipping.
                if (composer2.shouldExecute((changed2 & 3) != 2, 1 & changed2)) {
                    ControlPanel.labeledButton(RemoteKey.HELP, "E-MANUAL", R.drawable.icon_remote_universal_emanual, this.controller, this.capabilities, new Dp(RemoteDimens.itemWidth), composer2, 438, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((changed3 & 3) != 2, 1 & changed3)) {
                    ControlPanel.labeledButton(RemoteKey.MENU, "MENU", R.drawable.icon_remote_universal_menu, this.controller, this.capabilities, new Dp(RemoteDimens.itemWidth), composer3, 438, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int changed4 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute((changed4 & 3) != 2, 1 & changed4)) {
                    // KeyRowActionContent with kind 0 is wrapped by rememberComposableLambda under
                    // a fixed integer key and given to panelSection as its content.
                    ControlPanel.panelSection(3, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-757368013, true, new KeyRowActionContent(this.controller, this.capabilities, 0), composer4, 54), composer4, 24582, 14);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int changed5 = ((Integer) obj2).intValue();
                if (composer5.shouldExecute((changed5 & 3) != 2, 1 & changed5)) {
                    // A header, a width-limited section and a key row are emitted in this order
                    // within the one group.
                    ControlPanel.controlHeader(this.controller, this.capabilities, composer5, 0);
                    // Unlike case 3, this section also gets RemoteDimens.itemWidth, and its
                    // content is KeyRowContent with kind 2.
                    ControlPanel.panelSection(3, null, new Dp(RemoteDimens.itemWidth), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(312101341, true, new KeyRowContent(this.controller, this.capabilities, 2), composer5, 54), composer5, 24582, 10);
                    ControlPanel.keyRow(this.controller, this.capabilities, composer5, 0);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int changed6 = ((Integer) obj2).intValue();
                if (composer6.shouldExecute((changed6 & 3) != 2, 1 & changed6)) {
                    // Passes null where the labeled buttons above pass a Dp width.
                    ControlPanel.keyButton(RemoteKey.MUTE, R.drawable.icon_remote_universal_mute, this.controller, this.capabilities, null, composer6, 54, 16);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int changed7 = ((Integer) obj2).intValue();
                if (composer7.shouldExecute((changed7 & 3) != 2, 1 & changed7)) {
                    ControlPanel.controlFooter(this.controller, this.capabilities, 0, new Dp(RemoteDimens.itemWidth), composer7, 0, 4);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Reached for 7 and any value outside 0 to 6; it uses the combined play/pause icon,
            // not the play_pause_only one used in RemoteExitLambda.
            default:
                Composer composer8 = (Composer) obj;
                int changed8 = ((Integer) obj2).intValue();
                if (composer8.shouldExecute((changed8 & 3) != 2, 1 & changed8)) {
                    ControlPanel.keyButton(RemoteKey.MEDIA_PLAY_PAUSE, R.drawable.icon_remote_universal_play_pause, this.controller, this.capabilities, null, composer8, 54, 16);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
