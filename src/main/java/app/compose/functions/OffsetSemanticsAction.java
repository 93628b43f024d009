/*
 * Writes the x and y dp values given at construction into an InspectorInfo's property map, boxed
 * with BoxedDp.of, and returns Unit.
 */
package app.compose.functions;

import kotlin.Unit;
import androidx.compose.ui.platform.InspectorInfo;
import units.BoxedDp;

public final class OffsetSemanticsAction implements kotlin.jvm.functions.Function1 {
    public final float x;
    public final float y;

    public OffsetSemanticsAction(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final Object invoke(Object a) {
        InspectorInfo semanticsPropertyReceiver = (InspectorInfo) a;
        // A null receiver throws here, so neither key is written.
        semanticsPropertyReceiver.getClass();
        semanticsPropertyReceiver.getProperties().set("x", BoxedDp.of(this.x));
        semanticsPropertyReceiver.getProperties().set("y", BoxedDp.of(this.y));
        return Unit.INSTANCE;
    }
}
