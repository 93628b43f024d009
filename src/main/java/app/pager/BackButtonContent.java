/*
 * Draws a full-width labeled BACK button in a composition, but only when the remote capabilities
 * report support for the BACK key. Compose calls invoke with the Composer and a changed-bits mask,
 * and the call then either skips, draws the button or emits an empty group. The click action is a
 * YellowPressAction built from the stored onClick and key handler. It is cached in the composer's
 * remembered slot so later recompositions reuse the same instance.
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
import app.remote.ui3.YellowPressAction;
import app.remote.controls.RemoteControlLayouts;

public final class BackButtonContent implements Function2 {
    public final RemoteCapabilities config;
    public final Function0 onClick;
    public final RemoteKeyHandler viewModel;

    public BackButtonContent(RemoteCapabilities remoteCapabilities, Function0 function0, RemoteKeyHandler remoteKeyHandler) {
        this.config = remoteCapabilities;
        this.onClick = function0;
        this.viewModel = remoteKeyHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // When the low two bits of the mask equal 2 and the composer can skip, the body does not
        // run and skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (this.config.supports(RemoteKey.BACK)) {
                composer.startReplaceGroup(1298753151);
                boolean changedOnClick = composer.changed(this.onClick);
                RemoteKeyHandler remoteKeyHandler = this.viewModel;
                // The cached action is rebuilt when onClick or the handler instance differs from
                // the last composition, or when the slot still holds the Empty sentinel on first
                // composition.
                boolean changed = changedOnClick | composer.changedInstance(remoteKeyHandler);
                Object action = composer.rememberedValue();
                if (changed || action == Composer.Companion.getEmpty()) {
                    action = new YellowPressAction(this.onClick, remoteKeyHandler);
                    composer.updateRememberedValue(action);
                }
                RemoteControlLayouts.LabeledIconButton("BACK", R.drawable.icon_remote_universal_back_smaller, (Function0) action, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), null, composer, 3126, 16);
                composer.endReplaceGroup();
            } else {
                // An empty group with its own key is still emitted, so toggling BACK support swaps
                // one group for another and remembered slots stay aligned.
                composer.startReplaceGroup(1299110643);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
