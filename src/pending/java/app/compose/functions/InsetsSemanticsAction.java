package app.compose.functions;

import kotlin.Unit;
import semantics.SemanticsBuilder;
import unit.DpValue;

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
        SemanticsBuilder semanticsPropertyReceiver = (SemanticsBuilder) a;
        // A null receiver throws NullPointerException here, so no partial set of edges is written.
        semanticsPropertyReceiver.getClass();
        // All four keys are written on each invoke, in start, top, end, bottom order.
        semanticsPropertyReceiver.properties.put("start", new DpValue(this.start));
        semanticsPropertyReceiver.properties.put("top", new DpValue(this.top));
        semanticsPropertyReceiver.properties.put("end", new DpValue(this.end));
        semanticsPropertyReceiver.properties.put("bottom", new DpValue(this.bottom));
        return Unit.INSTANCE;
    }
}
