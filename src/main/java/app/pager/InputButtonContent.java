/*
 * Draws a full-width labeled INPUT button, but only when the capabilities report an input source
 * through getInputSource rather than a RemoteKey check. Compose calls invoke with the Composer and
 * a changed mask. It either skips the body, draws the button with a BluePressAction click handler,
 * or emits an empty group. The action wraps the stored onClick and key handler and is kept in the
 * composer's remembered slot between recompositions.
 */
package app.pager;

import app.remote.ui2.PagerDimens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.dalvevan.lg.remote.R;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.input.RemoteCapabilities;
import app.remote.ui3.BluePressAction;
import app.remote.controls.RemoteControlLayouts;

public final class InputButtonContent implements Function2 {
    public final RemoteCapabilities config;
    public final Function0 onClick;
    public final RemoteKeyHandler viewModel;

    public InputButtonContent(RemoteCapabilities remoteCapabilities, Function0 function0, RemoteKeyHandler remoteKeyHandler) {
        float f = PagerDimens.ItemWidth;
        this.config = remoteCapabilities;
        this.onClick = function0;
        this.viewModel = remoteKeyHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // If the low two bits of the mask are 2 and skipping is allowed, skipToGroupEnd reuses the
        // last output instead of rebuilding the button.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (this.config.getInputSource()) {
                composer.startReplaceGroup(-653808273);
                boolean changedOnClick = composer.changed(this.onClick);
                RemoteKeyHandler remoteKeyHandler = this.viewModel;
                // A new BluePressAction is created only when onClick or the handler changed, or on
                // first composition when the remembered slot is Empty; otherwise the cached one is
                // reused.
                boolean changed = changedOnClick | composer.changedInstance(remoteKeyHandler);
                Object action = composer.rememberedValue();
                if (changed || action == Composer.Companion.getEmpty()) {
                    action = new BluePressAction(this.onClick, remoteKeyHandler);
                    composer.updateRememberedValue(action);
                }
                // Unlike MUTE and BACK, this call passes a padding of PagerDimens.ButtonSize instead
                // of null, and its trailing integers differ.
                RemoteControlLayouts.LabeledIconButton("INPUT", R.drawable.icon_remote_universal_input_smaller, (Function0) action, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), units.BoxedDp.of(PagerDimens.ButtonSize), composer, 27702, 0);
                composer.endReplaceGroup();
            } else {
                // The else branch opens and closes its own keyed group, so switching the input
                // capability replaces groups instead of shifting remembered slots.
                composer.startReplaceGroup(-653406575);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
