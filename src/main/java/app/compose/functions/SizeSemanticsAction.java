/*
 * Writes the horizontal and vertical dp values given at construction into an InspectorInfo's
 * property map, boxed with BoxedDp.of, and returns Unit.
 */
package app.compose.functions;

import kotlin.Unit;
import androidx.compose.ui.platform.InspectorInfo;
import units.BoxedDp;

public final class SizeSemanticsAction implements kotlin.jvm.functions.Function1 {
    public final float horizontal;
    public final float vertical;

    public SizeSemanticsAction(float horizontal, float vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public final Object invoke(Object a) {
        InspectorInfo semanticsPropertyReceiver = (InspectorInfo) a;
        // A null receiver throws here, before either key is set.
        semanticsPropertyReceiver.getClass();
        semanticsPropertyReceiver.getProperties().set("horizontal", BoxedDp.of(this.horizontal));
        semanticsPropertyReceiver.getProperties().set("vertical", BoxedDp.of(this.vertical));
        return Unit.INSTANCE;
    }
}
