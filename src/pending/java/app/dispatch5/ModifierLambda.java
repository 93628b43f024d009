/*
 * Recomposes a spacer for a stored modifier, passing changed flags computed from 1 and the stored
 * flags to SpacerUtils.Spacer, then returns Unit.
 */
package app.dispatch5;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;

    public ModifierLambda(androidx.compose.ui.Modifier modifier, int ignored, int flags) {
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // The incoming changed argument is only checked for null and not otherwise used.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        androidx.compose.ui.Modifier modifier = this.modifier;
        SpacerUtils.Spacer(changed, this.flags, composer, modifier);
        return Unit.INSTANCE;
    }
}
