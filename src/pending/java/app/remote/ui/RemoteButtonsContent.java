/*
 * Holds a key handler and device capabilities and draws one of eight remote-control pieces chosen
 * by caseIndex. These are a volume-down key, a GUIDE button (cases 1 and 5 draw the same one), a
 * BACK button, navigation keys, the action buttons, two button grids plus an extra key row, or a
 * green B color key. Every case except 4 asks the composer whether to run and otherwise skips to
 * the group end. Case 4 always calls ActionButtonsContent with a forced flag.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui2.PagerDimens;
import app.remote.ui3.ControlPanel;
import app.units.Dp;
import app.composable.ActionCallback;
import app.composable.ComposableLambdaFactory;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import com.dalvevan.lg.remote.R;

public final class RemoteButtonsContent implements Function2 {
    /**
     * Fixed at construction and read on every invoke. Negative values and values above 6 fall
     * through to the default green-key case.
     */
    public final int caseIndex;
    public final RemoteKeyHandler remote;
    public final RemoteCapabilities device;

    /**
     * This constructor always selects case 4, the ActionButtonsContent body, whatever int is
     * passed. The four-argument constructor is the one that stores the given case.
     */
    public RemoteButtonsContent(RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, int i) {
        this.caseIndex = 4;
        this.remote = remoteController;
        this.device = remoteCapabilities;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object changed, Object p1) {
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) changed;
                int intValue = (Integer) p1;
                // Runs the key body when the low two bits of the change mask are not 2 or bit 0
                // forces it. With a mask of 2, the composer may keep the previous output through
                // skipToGroupEnd. The same test guards every case except 4.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ControlPanel.KeyButton(RemoteKey.VOLUME_DOWN, R.drawable.icon_remote_universal_volume_down, this.remote, this.device, null, composer, 54, 16);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) changed;
                int intValue2 = (Integer) p1;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    RemoteKey key = RemoteKey.GUIDE;
                    // The GUIDE button gets PagerDimens.ItemWidth as its width. Case 5 repeats
                    // this call with identical arguments.
                    Dp itemWidth = new Dp(PagerDimens.ItemWidth);
                    ControlPanel.LabeledKeyButton(key, "GUIDE", R.drawable.icon_remote_universal_guide, this.remote, this.device, itemWidth, composer2, 438, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) changed;
                int intValue3 = (Integer) p1;
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    // BACK is given a null width here, unlike GUIDE.
                    ControlPanel.LabeledKeyButton(RemoteKey.BACK, "BACK", R.drawable.icon_remote_universal_back_smaller, this.remote, this.device, null, composer3, 438, 32);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) changed;
                int intValue6 = (Integer) p1;
                if (composer4.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    ControlPanel.NavigationKeys(this.remote, this.device, composer4, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composerCompat = (Composer) changed;
                ((Integer) p1).getClass();
                ActionsKt.ActionButtonsContent(this.remote, this.device, composerCompat, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                Composer composer5 = (Composer) changed;
                int i = (Integer) p1;
                if (composer5.shouldExecute((i & 3) != 2, i & 1)) {
                    RemoteKey key2 = RemoteKey.GUIDE;
                    Dp itemWidth2 = new Dp(PagerDimens.ItemWidth);
                    ControlPanel.LabeledKeyButton(key2, "GUIDE", R.drawable.icon_remote_universal_guide, this.remote, this.device, itemWidth2, composer5, 438, 0);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composerCompat2 = (Composer) changed;
                int intValue4 = (Integer) p1;
                if (composerCompat2.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    RemoteKeyHandler remote = this.remote;
                    RemoteCapabilities device = this.device;
                    Dp width = new Dp(PagerDimens.ItemWidth);
                    // Both grids share the handler, the capabilities and the trailing int
                    // arguments. Each grid gets its own row renderer, wrapped by rememberLambda
                    // under a distinct fixed key, and ExtraKeyRow is composed after them.
                    ActionCallback keyRow = ComposableLambdaFactory.rememberLambda(-1308866820, new KeyRowRenderer(remote, device, 1), composerCompat2);
                    int i2 = 24582;
                    int i3 = 10;
                    ControlPanel.ButtonGrid(2, null, width, keyRow, composerCompat2, i2, i3);
                    // The second grid takes 3 as its first argument, where the first took 2, and
                    // gets a fresh Dp of the same ItemWidth.
                    ControlPanel.ButtonGrid(3, null, new Dp(PagerDimens.ItemWidth), ComposableLambdaFactory.rememberLambda(-146351259, new KeyRowContentRenderer(remote, device, 1), composerCompat2), composerCompat2, i2, i3);
                    ControlPanel.ExtraKeyRow(remote, device, composerCompat2, 0);
                } else {
                    composerCompat2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) changed;
                int intValue5 = (Integer) p1;
                if (composer6.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    // Draws the GREEN key labelled B, with its color produced by the helper call
                    // from the given long.
                    ControlPanel.ColorKeyButton(RemoteKey.GREEN, "B", dramerex.OooO0oo_2.OooO0Oo(4280068136L), this.remote, this.device, composer6, 438);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores i as caseIndex, which lets a caller pick any of the eight bodies.
     */
    public RemoteButtonsContent(RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, int i, byte b) {
        this.caseIndex = i;
        this.remote = remoteController;
        this.device = remoteCapabilities;
    }
}
