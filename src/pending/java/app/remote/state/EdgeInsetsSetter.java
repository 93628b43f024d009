/*
 * Stores four inset values (start, top, end and bottom) as boxed entries in the properties of the
 * StyleScope passed to invoke.
 */
package app.remote.state;

import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import style.StyleScope;

public final class EdgeInsetsSetter implements Function1 {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    /**
     * Arguments come in start, top, end, bottom order, so swapping two of them silently moves an
     * inset to another side.
     */
    public EdgeInsetsSetter(float startPx, float topPx, float endPx, float bottomPx) {
        this.start = startPx;
        this.top = topPx;
        this.end = endPx;
        this.bottom = bottomPx;
    }

    @Override
    public final Object invoke(Object receiver) {
        StyleScope styleScope = (StyleScope) receiver;
        // Each side has its own fixed key, and all four keys are written on every call.
        styleScope.getProperties().put("start", units.BoxedDp.of(this.start));
        styleScope.getProperties().put("top", units.BoxedDp.of(this.top));
        styleScope.getProperties().put("end", units.BoxedDp.of(this.end));
        styleScope.getProperties().put("bottom", units.BoxedDp.of(this.bottom));
        return Unit.INSTANCE;
    }
}
