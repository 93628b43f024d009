/*
 * Replays ComposeSuspension.modifierLayer with the captured Modifier and defaults value when
 * invoked with a Composer, returning Unit.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLayerAction implements Function2 {
    public final Modifier layer;
    public final int defaults;

    public ComposeLayerAction(Modifier modifier, int i, int i2) {
        this.layer = modifier;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Arguments are passed in a different order from the fields: the flags from
        // updateChangedFlags(1) first, then defaults, the Composer, and the Modifier last.
        ComposeSuspension.modifierLayer(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.defaults, composer, this.layer);
        return Unit.INSTANCE;
    }
}
