package app.tutorial;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Lambda class for a composable content block parameterized by a boolean flag.
 */
public final class BooleanContentLambda implements Function2 {

    public final boolean enabled;

    public BooleanContentLambda(boolean enabled, int reserved) {
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The incoming changed value is unboxed but not used; the flags passed on always come from
        // androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1).
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        TutorialPlaceholderKt.TutorialNativePlaceholder(enabled, composer, changed);
        return Unit.INSTANCE;
    }
}
