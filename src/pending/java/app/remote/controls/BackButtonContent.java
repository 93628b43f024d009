/*
 * Composable body with two uses picked by kind. Kind 0, from the capabilities, handler and style
 * constructor, draws the BACK key through RemoteControlLayouts.KeyedButton with a back icon sized
 * from the style; kind 1, from the title, subtitle and action constructor, shows
 * TitleDialog.ShowTitleDialogAlt. The three Object fields hold different values per kind, and
 * invoke casts them by branch.
 */
package app.remote.controls;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.pager.BasicKeysLayoutSpec;
import app.remote.control.RemoteKeyHandler;
import app.banner.TitleDialog;
import kotlin.Unit;

public final class BackButtonContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object payload;
    public final Object state;
    public final Object label;

    /**
     * Kind 0 keeps the handler in payload, the capabilities in state and the style in label.
     */
    public BackButtonContent(RemoteCapabilities state, RemoteKeyHandler callback, BasicKeysLayoutSpec style) {
        this.kind = 0;
        this.payload = callback;
        this.state = state;
        this.label = style;
    }

    /**
     * Kind 1 keeps the title in payload, the subtitle in state and the action in label; the int
     * argument is ignored.
     */
    public BackButtonContent(String title, String subtitle, kotlin.jvm.functions.Function0 action, int unused) {
        this.kind = 1;
        this.payload = title;
        this.state = subtitle;
        this.label = (Object) action;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        String str;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                // When skipped, the earlier BACK button is kept unchanged.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    RemoteKeyHandler handler = (RemoteKeyHandler) payload;
                    RemoteCapabilities state = (RemoteCapabilities) this.state;
                    BasicKeysLayoutSpec style = (BasicKeysLayoutSpec) this.label;
                    RemoteKey backKey = RemoteKey.BACK;
                    str = "BACK";
                    // The button size is built from style.centerButtonHeight as a new Dp on
                    // each run.
                    RemoteControlLayouts.KeyedButton(backKey, str, com.dalvevan.lg.remote.R.drawable.icon_remote_universal_back_smaller, handler, state, units.BoxedDp.of(style.centerButtonHeight), composer, 438, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0 lands here; with no skip check the dialog call runs on each
            // invocation, using the mask from ComposeKeys.ResourceIds.key(1).
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int key = ComposeKeys.ResourceIds.key(1);
                String str1 = (String) payload;
                str = (String) state;
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) label;
                TitleDialog.ShowTitleDialogAlt(str1, str, action, composer, key);
                return Unit.INSTANCE;
            }
        }
    }
}
