/*
 * Composable body wrapper holding one RemoteController and a caller-chosen kind. Kind 0 draws the
 * actions content, and any other kind draws a "+" control button with a volume-up icon. Both
 * branches do their work only when the changed mask says to, and otherwise end the group without
 * drawing.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.functions.ThunkDispatcher;
import app.remote.spec.RemoteController;
import app.remote.ui3.ControlPanel;
import com.dalvevan.lg.remote.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonContent implements Function2 {
    public final int kind;
    public final RemoteController action;

    public IconButtonContent(RemoteController action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Unlike the neighbouring wrappers, this one uses the changed mask. With flags 2, (2 & 3)
        // is 2, so the first test is false and the composer may skip. With flags 3, (3 & 3) is 3,
        // so the content runs.
        int flags = ((Number) changedArg).intValue();
        switch (this.kind) {
            case 0: {
                // skips the content when nothing changed since the last composition
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // The second argument is passed as null and the mask as 0.
                    ShellContentLayout.ActionsContent((RemoteController) this.action, null, (Composer) composer, (int) 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    RemoteController action = this.action;
                    // the click handler is remembered until the controller changes
                    boolean changed = composer.changed((Object) action);
                    // On first composition rememberedValue returns the Empty sentinel, so a
                    // ThunkDispatcher is built and stored then. It is built again only when
                    // changed reports a different controller. Otherwise the stored instance is
                    // reused, keeping the click function the same object across recompositions.
                    Object value = composer.rememberedValue();
                    if (changed || value == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        value = new ThunkDispatcher(7, action);
                        composer.updateRememberedValue(value);
                    }
                    // The label, the drawable and both trailing integers are fixed here, and only
                    // the click function varies with the controller.
                    ControlPanel.ControlButton((String) "+", (int) R.drawable.icon_remote_universal_volume_up, (Function0) value, null, null, (Composer) composer, (int) 54, (int) 24);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
