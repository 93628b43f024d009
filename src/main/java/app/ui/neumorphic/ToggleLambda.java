/*
 * Repeats a ShapedBackground call with a stored shape, checked and enabled flags and changed flags
 * each time it is given a Composer.
 */
package app.ui.neumorphic;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Calls ShapedBackground again with the captured shape and two booleans.
 */
public final class ToggleLambda implements Function2 {
    public final androidx.compose.ui.graphics.Shape shape;
    public final boolean checked;
    public final boolean enabled;
    public final int flags;

    public ToggleLambda(androidx.compose.ui.graphics.Shape shape, boolean checked, boolean enabled, int flags) {
        this.shape = shape;
        this.checked = checked;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // The changed argument is the stored flags with the lowest bit forced on, run through
        // updateChangedFlags; the int passed to invoke does not contribute.
        ButtonsKt.ShapedBackground(this.shape, this.checked, this.enabled, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
