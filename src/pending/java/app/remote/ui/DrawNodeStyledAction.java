/*
 * Draws the receiver's content, then a rounded rectangle on top with the captured brush. The color
 * field is read as two packed floats, and its high half chooses the unfilled path. If that half is
 * below strokeWidth, the same rectangle is drawn under a clip inset by strokeHeight; otherwise a
 * size from BorderKt.shrinkSize is drawn at the captured offsets with the shape.
 */
package app.remote.ui;

import graphics.BrushFill;

import drawing.DrawHost;
import drawing.DrawReceiver;
import drawing.DrawScope;
import drawing.OutlineStyle;

import drawutil.DrawContexts;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Draw lambda: draws the content, then a rounded rectangle with the captured brush.
 * When {@code filled} is false the rectangle is either clipped to an inset area or
 * drawn with a shrunken corner radius and the captured outline style.
 */
public final class DrawNodeStyledAction implements Function1 {
    public final boolean filled;
    public final BrushFill brushStyle;
    public final long color;
    public final float strokeWidth;
    public final float strokeHeight;
    public final long offsetX;
    public final long offsetY;
    public final OutlineStyle shape;

    public DrawNodeStyledAction(boolean styled, BrushFill brush, long color,
                                float strokeWidth, float strokeHeight, long offsetX, long offsetY,
                                OutlineStyle shape) {
        this.filled = styled;
        this.brushStyle = brush;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.strokeHeight = strokeHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object ao) {
        DrawReceiver draw = (DrawReceiver) ao;
        draw.drawContent();
        if (filled) {
            DrawScope.drawRoundRect(draw, brushStyle, 0L, 0L, color, 0.0f,
                    null, null, 0, 246);
        } else {
            // The high 32 bits of color are reinterpreted as a float: if they hold the bits of
            // 3.0f and strokeWidth is 4.0f, the clipped branch is taken.
            float cx = Float.intBitsToFloat((int) (color >> 32));
            if (cx < strokeWidth) {
                // The high half of getSize is used as the width and the low half as the height. A
                // 100 by 50 size with strokeHeight 2 gives right 98 and bottom 48, so the clip
                // runs from 2,2 to 98,48.
                float right = Float.intBitsToFloat((int) (draw.getSize() >> 32)) - strokeHeight;
                float bottom = Float.intBitsToFloat((int) (draw.getSize() & 0xffffffffL)) - strokeHeight;
                DrawHost.Context context = draw.getDrawContext();
                // The size is saved before the canvas is touched, so it can be handed to
                // DrawContexts.restore in the finally block, which runs even when drawing throws.
                long previousSize = context.getSize();
                context.getCanvas().save();
                try {
                    // Clip to the inset bounds before filling the whole area.
                    context.transform.clipRect(strokeHeight, strokeHeight, right, bottom, 0);
                    DrawScope.drawRoundRect(draw, brushStyle, 0L, 0L, color, 0.0f,
                            null, null, 0, 246);
                } finally {
                    DrawContexts.restore(context, previousSize);
                }
            } else {
                // The size passed is BorderKt.shrinkSize of color and strokeWidth, not color
                // itself.
                long insetSize = BorderKt.shrinkSize(color, strokeWidth);
                DrawScope.drawRoundRect(draw, brushStyle, offsetX, offsetY, insetSize, 0.0f,
                        shape, null, 0, 208);
            }
        }
        return Unit.INSTANCE;
    }
}
