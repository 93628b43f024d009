/*
 * Serves as a draw callback: invoke receives a DrawContext and renders it using the stored path
 * and brush.
 */
package app.core2;

import drawing.DrawContext;
import drawing.DrawUtils;
import kotlin.jvm.functions.Function1;
import graphics.Brush;
import graphics.PathSegment;
import kotlin.Unit;

/**
 * Draws the content first, then the path with the given brush over it.
 */
public final class DrawPainterAction implements Function1 {
    public final PathSegment path;
    public final Brush brush;

    public DrawPainterAction(PathSegment path, Brush brush) {
        this.path = path;
        this.brush = brush;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument other than a DrawContext fails this cast with a ClassCastException.
        DrawContext context = (DrawContext) obj;
        // Drawing the content before drawPath is what layers the path above it; swapping the calls
        // would bury the path.
        context.drawContent();
        DrawUtils.drawPath(context, path, brush, 0.0F, null, null, 0, 60);
        return Unit.INSTANCE;
    }
}
