/*
 * Composable content that shows a full-width "INPUT" control button when the capabilities report
 * an input source, and an empty group otherwise. Its click handler is a BlueButtonAction built
 * from the stored label function and controller, then cached in the composition.
 */
package app.remote.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.input.RemoteCapabilities;
import app.remote.spec.RemoteController;
import app.remote.ui.BlueButtonAction;
import app.remote.ui3.ControlPanel;
import com.dalvevan.lg.remote.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import units.Dimension;

public final class InputButtonContent implements Function2 {
    public final RemoteController callbacks;
    public final RemoteCapabilities keyState;
    /**
     * Function0 handed to BlueButtonAction; it is compared by equality when deciding whether to
     * rebuild the click handler.
     */
    public final Function0 label;

    public InputButtonContent(RemoteCapabilities remoteCapabilities, Function0 function0, RemoteController remoteController) {
        super();
        // unused read of PagerDimens
        float f = PagerDimens.ItemWidth;
        this.keyState = remoteCapabilities;
        this.label = function0;
        this.callbacks = remoteController;
    }

    private Object invoke(Composer $composer, Integer num) {
        int changedFlags = num;
        if ($composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            if (this.keyState.inputSource) {
                $composer.startReplaceGroup(-653808273);
                Function0 labelAction = this.label;
                boolean labelChanged = $composer.changed(labelAction);
                RemoteController remoteController = this.callbacks;
                // Bitwise | rather than || makes both changed checks run on every pass, so each
                // comparison is recorded each time. The handler is rebuilt when the label differs
                // from the last one or the controller is a different instance.
                boolean anyChanged = labelChanged | $composer.changedInstance(remoteController);
                Object rememberedValue = $composer.rememberedValue();
                if (anyChanged || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new BlueButtonAction(labelAction, remoteController);

                    $composer.updateRememberedValue(rememberedValue);

                }
                Function0 onClick = (Function0) rememberedValue;
                Modifier buttonModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                float itemWidth = PagerDimens.ItemWidth;
                float buttonSize = PagerDimens.ButtonSize;
                // The size comes from PagerDimens.ButtonSize wrapped in a Dimension, and the
                // modifier makes the button fill the parent's width.
                ControlPanel.ControlButton("INPUT", R.drawable.icon_remote_universal_input_smaller, onClick, buttonModifier, new Dimension(buttonSize), $composer, 27702, 0);

                $composer.endReplaceGroup();

            } else {
                // The hidden branch still opens and closes a keyed group, so the group structure
                // matches between the two states.
                $composer.startReplaceGroup(-653406575);
                $composer.endReplaceGroup();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return this.invoke((Composer) p1, (Integer) p2);
    }
}
