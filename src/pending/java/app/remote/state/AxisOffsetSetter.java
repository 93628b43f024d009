/*
 * Writes a horizontal value and a vertical value, each boxed through units.BoxedDp.of, into the
 * properties of the StyleScope it receives.
 */
package app.remote.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import style.StyleScope;

public final class AxisOffsetSetter implements Function1 {
    public final float horizontal;
    public final float vertical;

    public AxisOffsetSetter(float horizontalPx, float verticalPx) {
        this.horizontal = horizontalPx;
        this.vertical = verticalPx;
    }

    @Override
    public final Object invoke(Object receiver) {
        StyleScope styleScope = (StyleScope) receiver;
        // The keys "horizontal" and "vertical" are fixed strings, so readers of these properties
        // must look them up by exactly these names.
        styleScope.getProperties().put("horizontal", units.BoxedDp.of(this.horizontal));
        styleScope.getProperties().put("vertical", units.BoxedDp.of(this.vertical));
        return Unit.INSTANCE;
    }
}
