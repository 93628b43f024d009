/*
 * Draw callback that draws the node's own content first and then paints a rounded rectangle with
 * the stored brush on top of it. A filled area draws one plain rounded rect. Otherwise the x
 * corner radius is compared with half the stroke to pick between a clipped fill and a stroked
 * border drawn with a shrunk radius.
 */
package app.core2;

import drawhelpers.TransformHelper;
import drawing.DrawContext;
import drawing.DrawUtils;
import drawing.SaveHandle;
import drawing.Shadow;
import kotlin.jvm.functions.Function1;
import graphics.Brush;
import kotlin.Unit;

public final class ClipDrawAction implements Function1 {
    public final boolean fillArea;
    public final Brush brush;
    public final long cornerRadius;
    public final float halfStroke;
    public final float strokeWidth;
    public final long topLeft;
    public final long borderSize;
    public final Shadow stroke;

    public ClipDrawAction(boolean fillArea, Brush brush, long cornerRadius, float halfStroke, float strokeWidth,
            long topLeft, long borderSize, Shadow stroke) {
        this.fillArea = fillArea;
        this.brush = brush;
        this.cornerRadius = cornerRadius;
        this.halfStroke = halfStroke;
        this.strokeWidth = strokeWidth;
        this.topLeft = topLeft;
        this.borderSize = borderSize;
        this.stroke = stroke;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawContext context = (DrawContext) obj;
        context.drawContent();
        boolean fill = fillArea;
        Brush drawBrush = brush;
        long radius = cornerRadius;
        if (fill) {
            // The filled case draws from the origin with the full stored radius and passes no
            // stroke style.
            DrawUtils.drawRoundRect(context, drawBrush, 0L, 0L, radius, 0.0F, null, null, 0, 246);
        } else {
            // The radius packs two float bit patterns, and the upper 32 bits hold the x radius;
            // only the x radius decides the branch.
            float radiusX = Float.intBitsToFloat((int) (radius >> 32));
            float half = halfStroke;
            // For example, with half a stroke of 3, a radius of 2 takes this clipped branch, while
            // a radius of 5 takes the shrunk-radius border branch.
            if (radiusX < half) {
                // Radius below half the stroke: draw the filled shape inside an inset clip
                float width = Float.intBitsToFloat((int) (context.getSize() >> 32));
                float inset = strokeWidth;
                float right = width - inset;
                // The size packs width in the high 32 bits and height in the low 32 bits; a 100x40
                // size with strokeWidth 4 clips to (4,4)-(96,36).
                float bottom = Float.intBitsToFloat((int) (context.getSize() & 0xffffffffL)) - inset;
                SaveHandle handle = context.getSaveHandle();
                // The size is captured before the clip so that the restore call can hand it back.
                long previousSize = handle.getSize();
                handle.getCanvas().save();
                // The save comes before the try and the restore sits in finally, so the clip never
                // outlives this draw, even when drawRoundRect throws.
                try {
                    handle.transform.clipRect(inset, inset, right, bottom, 0);
                    DrawUtils.drawRoundRect(context, drawBrush, 0L, 0L, radius, 0.0F, null, null, 0, 246);
                } finally {
                    TransformHelper.restore(handle, previousSize);
                }
            } else {
                // The border is drawn at the stored topLeft and borderSize, using the stroke style
                // and a radius reduced by half the stroke.
                long shrunkRadius = CornerMath.shrink(radius, half);
                Shadow borderStroke = stroke;
                DrawUtils.drawRoundRect(context, drawBrush, topLeft, borderSize, shrunkRadius, 0.0F, borderStroke, null, 0, 208);
            }
        }
        return Unit.INSTANCE;
    }
}
