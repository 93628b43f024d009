/*
 * Draws the receiver's existing content and then a rectangle on top of it, using the brush, the
 * two long position values and the stroke spec captured at construction.
 */
package app.remote.ui;

import graphics.BrushFill;

import stroke.StrokeSpec;

import drawing.DrawReceiver;
import drawing.DrawScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/** Draw lambda: draws the content, then a rectangle with the captured brush and style. */
public final class DrawNodeAction implements Function1 {
    public final BrushFill drawStyle;
    public final long left;
    public final long top;
    public final StrokeSpec path;

    /**
     * offsetX and offsetY are stored as left and top, and brush is stored as drawStyle.
     */
    public DrawNodeAction(BrushFill brush, long offsetX, long offsetY, StrokeSpec path) {
        this.drawStyle = brush;
        this.left = offsetX;
        this.top = offsetY;
        this.path = path;
    }

    @Override
    public final Object invoke(Object ao) {
        DrawReceiver draw = (DrawReceiver) ao;
        draw.drawContent();
        DrawScope.drawRect(draw, drawStyle, left, top, 0.0f,
                path, null, 0, 104);
        return Unit.INSTANCE;
    }
}
