package app.compose.functions;

import kotlin.Unit;
import semantics.SemanticsBuilder;
import unit.DpValue;

public final class SizeSemanticsAction implements kotlin.jvm.functions.Function1 {
    public final float horizontal;
    public final float vertical;

    public SizeSemanticsAction(float horizontal, float vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public final Object invoke(Object a) {
        SemanticsBuilder semanticsPropertyReceiver = (SemanticsBuilder) a;
        // A null receiver fails here with NullPointerException before either key is written.
        semanticsPropertyReceiver.getClass();
        // The keys are "horizontal" and "vertical", both stored as dp values.
        semanticsPropertyReceiver.properties.put("horizontal", new DpValue(this.horizontal));
        semanticsPropertyReceiver.properties.put("vertical", new DpValue(this.vertical));
        return Unit.INSTANCE;
    }
}
