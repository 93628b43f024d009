package app.compose.functions;

import kotlin.Unit;
import semantics.SemanticsBuilder;
import unit.DpValue;

public final class OffsetSemanticsAction implements kotlin.jvm.functions.Function1 {
    public final float x;
    public final float y;

    public OffsetSemanticsAction(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final Object invoke(Object a) {
        SemanticsBuilder semanticsPropertyReceiver = (SemanticsBuilder) a;
        // getClass() makes a null receiver fail here with NullPointerException, before "x" or "y"
        // is written.
        semanticsPropertyReceiver.getClass();
        semanticsPropertyReceiver.properties.put("x", new DpValue(this.x));
        semanticsPropertyReceiver.properties.put("y", new DpValue(this.y));
        return Unit.INSTANCE;
    }
}
