/*
 * Replays TaggedProvider.provideLocalValue with the stored color value, measurer and callback when
 * the composition restarts it with a Composer, returning Unit; the second argument is ignored.
 */
package app.ui.effects;

import androidx.compose.runtime.Composer;
import app.actions.ActionCallback;
import app.ads.ui.TaggedProvider;
import app.cast.compose.TextMeasurer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-invokes the provider composable. */
public final class LongArgContentLambda implements Function2 {
    public final long color;
    public final TextMeasurer callbacks;
    public final ActionCallback navigator;

    public LongArgContentLambda(long color, TextMeasurer callbacks, ActionCallback navigator, int changed) {
        this.color = color;
        this.callbacks = callbacks;
        this.navigator = navigator;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Flags come from the fixed constant 385, so every instance and every restart sends the
        // same change word.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
        TaggedProvider.provideLocalValue(this.color, this.callbacks, this.navigator, (Composer) p1, changed);
        return Unit.INSTANCE;
    }
}
