/*
 * Draws one remote panel element or, for kind 7, a text context menu, from a single two-argument
 * Compose callback. The untyped fields first and second are cast on each call to the types the
 * chosen branch expects, so the constructor used decides which branches can run without a
 * ClassCastException. Kinds 0 to 6 check Composer.shouldExecute and otherwise skip the group,
 * while the context menu branch renders on every call.
 */
package app.remote.ui;

import dramerex.OooO0oo_2;
import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.menu.ContextMenuPanel;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui2.RemoteDimens;
import app.remote.ui3.ControlPanel;
import app.service.ServiceSession;
import app.service.TextContextMenuData;
import com.dalvevan.lg.remote.R;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import units.Dp;

public final class RemoteExitLambda implements Function2 {
    /**
     * Set by the constructors: taken from the argument in the handler-first form, fixed at 2 in
     * the capabilities-first form and fixed at 7 for the context menu.
     */
    public final int kind;
    // A RemoteKeyHandler, or a TextContextMenuData for kind 7
    public final Object first;
    // A RemoteCapabilities, or a ServiceSession for kind 7
    public final Object second;

    public RemoteExitLambda(RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, int i) {
        this.kind = i;
        this.first = remoteController;
        this.second = remoteCapabilities;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, 1 & changed)) {
                    // EXIT with its label and the smaller icon and no width; case 1 repeats this
                    // call exactly, so kinds 0 and 1 draw the same button.
                    ControlPanel.labeledButton(RemoteKey.EXIT, "EXIT", R.drawable.icon_remote_universal_exit_smaller, (RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, null, composer, 438, 32);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((changed2 & 3) != 2, 1 & changed2)) {
                    ControlPanel.labeledButton(RemoteKey.EXIT, "EXIT", R.drawable.icon_remote_universal_exit_smaller, (RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, null, composer2, 438, 32);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((changed3 & 3) != 2, 1 & changed3)) {
                    // PanelRowContent takes kind 0, then capabilities, then handler, the opposite
                    // order to how this class stores the pair.
                    ControlPanel.panelSection(2, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-607747651, true, new PanelRowContent(0, (RemoteCapabilities) this.second, (RemoteKeyHandler) this.first), composer3, 54), composer3, 24582, 14);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int changed4 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute((changed4 & 3) != 2, 1 & changed4)) {
                    // buttonRow gets the composer before its content; the content is
                    // ButtonGroupContent with kind 1.
                    ControlPanel.buttonRow(48, 1, composer4, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-2028444955, true, new ButtonGroupContent((RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, 1), composer4, 54));
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int changed5 = ((Integer) obj2).intValue();
                if (composer5.shouldExecute((changed5 & 3) != 2, 1 & changed5)) {
                    // Uses the play_pause_only icon and a fixed RemoteDimens.itemWidth instead of
                    // null.
                    ControlPanel.keyButton(RemoteKey.MEDIA_PLAY_PAUSE, R.drawable.icon_remote_universal_play_pause_only, (RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, new Dp(RemoteDimens.itemWidth), composer5, 54, 0);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int changed6 = ((Integer) obj2).intValue();
                if (composer6.shouldExecute((changed6 & 3) != 2, 1 & changed6)) {
                    // Same HOME button as kind 0 of RemoteKeyboardLambda.
                    ControlPanel.labeledButton(RemoteKey.HOME, "HOME", R.drawable.icon_remote_universal_home_smaller, (RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, null, composer6, 438, 32);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int changed7 = ((Integer) obj2).intValue();
                if (composer7.shouldExecute((changed7 & 3) != 2, 1 & changed7)) {
                    // The third argument is computed by OooO0oo_2.OooO0Oo from the long constant;
                    // the button sends YELLOW and shows the label C.
                    ControlPanel.colorButton(RemoteKey.YELLOW, "C", OooO0oo_2.OooO0Oo(4291407381L), (RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, composer7, 438);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Reached for kind 7 and any value outside 0 to 6. The casts hold only for instances
            // built by the TextContextMenuData constructor; an instance built with a
            // RemoteKeyHandler and such a kind throws ClassCastException here.
            default:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Uses updateChangedFlags(1) in place of the caller's flags, so the menu gets the
                // same flag value on every call.
                ContextMenuPanel.render((TextContextMenuData) this.first, (ServiceSession) this.second, composer8, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The int argument is ignored; kind is set to 7, so invoke always takes the context menu
     * branch.
     */
    public RemoteExitLambda(TextContextMenuData textContextMenuData, ServiceSession serviceSession, int i) {
        this.kind = 7;
        this.first = textContextMenuData;
        this.second = serviceSession;
    }

    /**
     * Capabilities come before the handler here, the reverse of the first constructor, and kind is
     * fixed at 2, the PanelRowContent section.
     */
    public RemoteExitLambda(RemoteCapabilities remoteCapabilities, RemoteKeyHandler remoteController) {
        this.kind = 2;
        this.second = remoteCapabilities;
        this.first = remoteController;
    }
}
