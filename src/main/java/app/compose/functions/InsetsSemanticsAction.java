/*
 * Records four dp values, fixed at construction, into an InspectorInfo's property map under the
 * keys start, top, end and bottom, each boxed with BoxedDp.of, and returns Unit.
 */
package app.compose.functions;

import kotlin.Unit;
import androidx.compose.ui.platform.InspectorInfo;
import units.BoxedDp;

public final class InsetsSemanticsAction implements kotlin.jvm.functions.Function1 {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public InsetsSemanticsAction(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    @Override
    public final Object invoke(Object a) {
        InspectorInfo semanticsPropertyReceiver = (InspectorInfo) a;
        // A null receiver throws a NullPointerException here, before any of the four keys is
        // written.
        semanticsPropertyReceiver.getClass();
        semanticsPropertyReceiver.getProperties().set("start", BoxedDp.of(this.start));
        semanticsPropertyReceiver.getProperties().set("top", BoxedDp.of(this.top));
        semanticsPropertyReceiver.getProperties().set("end", BoxedDp.of(this.end));
        semanticsPropertyReceiver.getProperties().set("bottom", BoxedDp.of(this.bottom));
        return Unit.INSTANCE;
    }
}
