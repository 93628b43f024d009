/*
 * Sets one boxed value directly on the StyleScope it receives, with no property key, each time it
 * is invoked.
 */
package app.remote.state;

import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import style.StyleScope;

public final class SingleValueSetter implements Function1 {
    public final float value;

    public SingleValueSetter(float sizePx) {
        this.value = sizePx;
    }

    @Override
    public final Object invoke(Object receiver) {
        StyleScope styleScope = (StyleScope) receiver;
        styleScope.set(units.BoxedDp.of(this.value));
        return Unit.INSTANCE;
    }
}
