/*
 * Wraps a long so that KeypadComponents.KeypadIcon can later be called with it and a Composer.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DurationLambda implements Function2 {

    public final long $iconRes;

    public DurationLambda(long j, int i) {
        this.$iconRes = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags start from the fixed value 7 rather than from a field, so every invoke passes
        // the same input to updateChangedFlags.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
        KeypadComponents.KeypadIcon(this.$iconRes, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
