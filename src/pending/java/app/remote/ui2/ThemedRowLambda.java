/*
 * Captures an InputMode, a ButtonBar, a RemoteKeyHandler, a weight and two Function2 callbacks,
 * and on each invoke with a Composer passes them, in that order, to PadModeSelector. The changed
 * value is always built from the constant 1, and the int second argument is ignored.
 */
package app.remote.ui2;

import app.input.InputMode;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ThemedRowLambda implements Function2 {
    public final InputMode layout;
    public final ButtonBar theme;
    /**
     * Holds the RemoteKeyHandler given to the constructor, which is passed third to
     * PadModeSelector.
     */
    public final RemoteKeyHandler modifier;
    public final float weight;
    public final Function2 onStart;
    public final Function2 onEnd;

    public ThemedRowLambda(InputMode inputMode, ButtonBar buttonBar, RemoteKeyHandler remoteController, float f, Function2 function2, Function2 function3, int i) {
        this.layout = inputMode;
        this.theme = buttonBar;
        this.modifier = remoteController;
        this.weight = f;
        this.onStart = function2;
        this.onEnd = function3;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        Function2 function2 = this.onStart;
        Function2 function3 = this.onEnd;
        UniversalPadModeSectionKt.PadModeSelector(this.layout, this.theme, this.modifier, this.weight, function2, function3, composer, changed);
        return Unit.INSTANCE;
    }
}
