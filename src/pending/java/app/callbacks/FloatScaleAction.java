/*
 * Draws through the PaintScope it receives, starting from a radius of half the width. It gets a
 * PathStyle for that radius and builds a PathCache from the captured long. It hands radius, style
 * and cache to a TextMeasurementAction run by drawWith and returns drawWith's result.
 */
package app.callbacks;

import app.compose.adapters.ConfigValueProvider;
import drawcache.PaintScope;
import kotlin.jvm.functions.Function1;
import graphics.PathCache;
import graphics.PathStyle;

public final class FloatScaleAction implements Function1 {
    public final long floatScale;

    public FloatScaleAction(long j) {
        this.floatScale = j;
    }

    @Override
    public final Object invoke(Object obj) {
        PaintScope paintScope = (PaintScope) obj;
        // half of the width stored in the upper 32 bits of the packed size
        float radius = Float.intBitsToFloat((int) (paintScope.size.packedValue() >> 32)) / 2.0f;
        // A width of 200 gives a radius of 100. That same radius picks the style here and sets the
        // path start inside TextMeasurementAction.
        PathStyle pathStyle = ConfigValueProvider.getCachedDrawScope(paintScope, radius);
        PathCache pathCache = new PathCache(this.floatScale, 5);
        return paintScope.drawWith(new TextMeasurementAction(radius, pathStyle, pathCache));
    }
}
