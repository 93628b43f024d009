/*
 * Draw callback that draws the node's content first and then draws a rectangle with the stored
 * brush, top-left, size and style. Because of that order, the rectangle always lands above the
 * content.
 */
package app.core2;

import drawing.DrawContext;
import drawing.DrawUtils;
import kotlin.jvm.functions.Function1;
import graphics.Brush;
import kotlin.Unit;
import styles.DrawScope;

public final class DrawBrushAction implements Function1 {
    public final Brush brush;
    public final long topLeft;
    /**
     * size and topLeft are packed values passed to drawRect unchanged.
     */
    public final long size;
    public final DrawScope style;

    public DrawBrushAction(Brush brush, long topLeft, long size, DrawScope style) {
        this.brush = brush;
        this.topLeft = topLeft;
        this.size = size;
        this.style = style;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawContext context = (DrawContext) obj;
        context.drawContent();
        DrawUtils.drawRect(context, brush, topLeft, size, 0.0F, style, null, 0, 104);
        return Unit.INSTANCE;
    }
}
