/*
 * Shows a full-width MUTE button when the capabilities support the MUTE key, and nothing
 * otherwise. invoke receives the Composer and a changed mask from Compose. It skips when allowed,
 * or else draws the button, or else emits an empty group. The button's click is a RedPressAction
 * over the stored onClick and key handler, remembered in the composer so it survives
 * recompositions.
 */
package app.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.dalvevan.lg.remote.R;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.ui3.RedPressAction;
import app.remote.controls.RemoteControlLayouts;

public final class MuteButtonContent implements Function2 {
    public final RemoteCapabilities config;
    public final Function0 onClick;
    public final RemoteKeyHandler viewModel;

    public MuteButtonContent(RemoteCapabilities remoteCapabilities, Function0 function0, RemoteKeyHandler remoteKeyHandler) {
        this.config = remoteCapabilities;
        this.onClick = function0;
        this.viewModel = remoteKeyHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // A mask whose low two bits equal 2 together with a composer that can skip leaves the
        // previous button in place via skipToGroupEnd.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (this.config.supports(RemoteKey.MUTE)) {
                composer.startReplaceGroup(1014063702);
                boolean changedOnClick = composer.changed(this.onClick);
                RemoteKeyHandler remoteKeyHandler = this.viewModel;
                // Either input changing, or an Empty slot on first run, forces a fresh
                // RedPressAction; otherwise the remembered instance is passed on.
                boolean changed = changedOnClick | composer.changedInstance(remoteKeyHandler);
                Object action = composer.rememberedValue();
                if (changed || action == Composer.Companion.getEmpty()) {
                    action = new RedPressAction(this.onClick, remoteKeyHandler);
                    composer.updateRememberedValue(action);
                }
                RemoteControlLayouts.LabeledIconButton("MUTE", R.drawable.icon_remote_universal_mute_smaller, (Function0) action, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), null, composer, 3126, 16);
                composer.endReplaceGroup();
            } else {
                // The empty keyed group keeps the slot table consistent when MUTE support turns on
                // or off between compositions.
                composer.startReplaceGroup(1014421194);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
