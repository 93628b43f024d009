/*
 * Draws one key control chosen by caseIndex: a MUTE key, a control row, a labelled MUTE button, a
 * key pad, a header with a button grid and footer, one of two action sections, or an OK dialog
 * button. Cases 0 to 4 consult the change mask before composing and otherwise skip to the group
 * end. Cases 5, 6 and the default always call their composable with bit 0 forced. Only the
 * four-argument constructor accepts arbitrary objects, as the default case needs.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui2.PagerDimens;
import app.remote.ui3.ControlPanel;
import app.dialog.DialogButtonKt;
import app.units.Dp;
import app.composable.ComposableLambdaFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.dalvevan.lg.remote.R;

/**
 * One class serves eight composable bodies, and caseIndex chooses which one runs. remote and
 * device are typed Object because the default case reads them as Function0 and
 * androidx.compose.ui.Modifier.Companion instead of controller and capabilities. A caseIndex that
 * does not match the stored types throws ClassCastException at the cast.
 */
public final class RemoteKeyContent implements Function2 {
    /**
     * Selects the body. Negative values and values above 6 reach the default OK-button case.
     */
    public final int caseIndex;
    public final Object remote;
    public final Object device;

    /**
     * Takes the pair as plain objects, so the caller must match them to caseIndex. The default
     * case needs a Function0 and Modifier.Companion, and every other case needs a key handler and
     * capabilities.
     */
    public RemoteKeyContent(int i, int caseIndex, Object remote, Object device) {
        this.caseIndex = caseIndex;
        this.remote = remote;
        this.device = device;
    }

    public RemoteKeyContent(RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, int caseIndex) {
        this.caseIndex = caseIndex;
        this.remote = remoteController;
        this.device = remoteCapabilities;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object changed, Object p1) {
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) changed;
                int intValue = (Integer) p1;
                // Runs when the low two bits of the change mask differ from 2 or bit 0 forces it.
                // For a mask of 2, the composer may reuse the previous output.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ControlPanel.KeyButton(RemoteKey.MUTE, R.drawable.icon_remote_universal_mute, (RemoteKeyHandler) this.remote, (RemoteCapabilities) this.device, null, composer, 54, 16);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) changed;
                int intValue2 = (Integer) p1;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    Dp itemWidth = new Dp(PagerDimens.ItemWidth);
                    // ControlRow gets PagerDimens.ItemWidth as its width.
                    ControlPanel.ControlRow((RemoteKeyHandler) this.remote, (RemoteCapabilities) this.device, itemWidth, composer2, 0, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) changed;
                int intValue3 = (Integer) p1;
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    // Uses the smaller mute icon and no width, unlike the bare key in case 0.
                    ControlPanel.LabeledKeyButton(RemoteKey.MUTE, "MUTE", R.drawable.icon_remote_universal_mute_smaller, (RemoteKeyHandler) this.remote, (RemoteCapabilities) this.device, null, composer3, 438, 32);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) changed;
                int intValue4 = (Integer) p1;
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    RemoteKeyLayout.KeyPad((RemoteKeyHandler) this.remote, (RemoteCapabilities) this.device, null, composer4, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) changed;
                int intValue5 = (Integer) p1;
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    // The casts are done once and shared by the header, the grid's row renderer
                    // and the footer's content, which are composed in that order.
                    RemoteKeyHandler remoteController = (RemoteKeyHandler) this.remote;
                    RemoteCapabilities remoteCapabilities = (RemoteCapabilities) this.device;
                    ControlPanel.HeaderRow(remoteController, remoteCapabilities, composer5, 0);
                    ControlPanel.ButtonGrid(3, null, new Dp(PagerDimens.ItemWidth), ComposableLambdaFactory.rememberLambda(-1950662129, new KeyRowContentRenderer(remoteController, remoteCapabilities, 0), composer5), composer5, 24582, 10);
                    // The footer's content is a KeyRowContent with variant 0. It is wrapped by
                    // rememberLambda under its own fixed key, separate from the grid's key.
                    ControlPanel.FooterBar(0, 48, composer5, ComposableLambdaFactory.rememberLambda(-700360314, new KeyRowContent(remoteController, remoteCapabilities, 0), composer5));
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) changed;
                ((Integer) p1).getClass();
                ActionsKt.ActionChipRow((RemoteKeyHandler) this.remote, (RemoteCapabilities) this.device, composer6, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) changed;
                ((Integer) p1).getClass();
                ActionsKt.ActionTabSection((RemoteKeyHandler) this.remote, (RemoteCapabilities) this.device, composer7, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer8 = (Composer) changed;
                ((Integer) p1).getClass();
                // Hands the callback and the modifier companion straight to OkButton with a forced
                // flag. The Integer is only null-checked.
                DialogButtonKt.OkButton((Function0) this.remote, (androidx.compose.ui.Modifier.Companion) this.device, composer8, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
