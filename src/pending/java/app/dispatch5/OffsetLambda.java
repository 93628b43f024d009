/*
 * Builds a draw step for a cached draw scope: it makes a path from half the source width and a
 * paint from the stored offset, then wraps both in a DrawLambda.
 */
package app.dispatch5;

import kotlin.Unit;
import app.canvas.CanvasPaint;
import app.canvas.CanvasPath;
import app.draw.DrawCacheScope;
import kotlin.jvm.functions.Function1;
import app.shapes.ScopeUtils;

public final class OffsetLambda implements Function1 {
    public final long offset;

    public OffsetLambda(long offset) {
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object p1) {
        DrawCacheScope scope = (DrawCacheScope) p1;
        // half of the width packed in the upper 32 bits of the size
        float halfWidth = Float.intBitsToFloat((int) (scope.source.getSize() >> 32)) / 2.0F;
        CanvasPath path = ScopeUtils.createPath(scope, halfWidth);
        CanvasPaint paint = new CanvasPaint(this.offset, 5);
        return scope.draw(new DrawLambda(halfWidth, path, paint));
    }
}
