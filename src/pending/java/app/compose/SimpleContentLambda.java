/*
 * Replays simpleContent with the stored layout policy and callback when invoked with a Composer,
 * returning Unit and ignoring the second argument.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import app.actions.ActionCallback;
import app.cast.compose.TextMeasurer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-invokes the simple content composable. */
public final class SimpleContentLambda implements Function2 {
    public final TextMeasurer layoutPolicy;
    public final ActionCallback navigator;

    public SimpleContentLambda(TextMeasurer layoutPolicy, ActionCallback navigator, int changed) {
        this.layoutPolicy = layoutPolicy;
        this.navigator = navigator;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The change word is always updateChangedFlags(1), the same for every instance and every
        // restart.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        ParameterizedContent.simpleContent(this.layoutPolicy, this.navigator, (Composer) p1, changed);
        return Unit.INSTANCE;
    }
}
