/*
 * Recomposes spacer content for a stored size source, modifier and long value, passing changed
 * flags computed from 1 to SpacerUtils.SpacerWithContent, then returns Unit.
 */
package app.dispatch5;

import kotlin.Unit;
import app.compat.SizeSource;
import kotlin.jvm.functions.Function2;

public final class SizedModifierLambda implements Function2 {
    public final SizeSource source;
    public final androidx.compose.ui.Modifier modifier;
    public final long value;

    /**
     * The last constructor argument is not stored.
     */
    public SizedModifierLambda(SizeSource source, androidx.compose.ui.Modifier modifier, long value, int ignored) {
        this.source = source;
        this.modifier = modifier;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // The incoming changed argument is only checked for null; the flags are always recomputed
        // from the constant 1.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        androidx.compose.ui.Modifier modifier = this.modifier;
        long value = this.value;
        SpacerUtils.SpacerWithContent(this.source, modifier, value, composer, changed);
        return Unit.INSTANCE;
    }
}
