/*
 * Replays ComposeSuspension.renderWithLayer with the captured Renderer, Modifier and long when
 * invoked with a Composer, returning Unit. The change flags always come from
 * updateChangedFlags(1), never from a captured value.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import painting.Renderer;

public final class LongLayerAction implements Function2 {
    public final Modifier layer;
    public final Renderer renderer;
    public final long x;

    public LongLayerAction(Renderer renderer, Modifier modifier, long j, int i) {
        this.renderer = renderer;
        this.layer = modifier;
        this.x = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ComposeSuspension.renderWithLayer(this.renderer, this.layer, this.x, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
