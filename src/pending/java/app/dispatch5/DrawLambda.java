/*
 * Draws the layer's content, then draws a path over it after shifting the canvas right by the
 * radius, and restores the canvas transform afterwards.
 */
package app.dispatch5;

import kotlin.Unit;
import app.canvas.CanvasHandle;
import app.canvas.CanvasPaint;
import app.canvas.CanvasPath;
import app.drawscope.CanvasScope$DrawContext;
import app.drawscope.ContentScope;
import app.drawscope.DrawScopes;
import app.drawutil.TransformHelper;
import kotlin.jvm.functions.Function1;
import app.transform.DrawTransform;

public final class DrawLambda implements Function1 {
    public final float radius;
    public final CanvasPath path;
    public final CanvasPaint paint;

    public DrawLambda(float radius, CanvasPath path, CanvasPaint paint) {
        this.radius = radius;
        this.path = path;
        this.paint = paint;
    }

    @Override
    public final Object invoke(Object p1) {
        float radius = this.radius;
        CanvasPath path = this.path;
        CanvasPaint paint = this.paint;
        ContentScope scope = (ContentScope) p1;
        // Content is drawn first so that the path lands on top of it.
        scope.drawContent();
        CanvasScope$DrawContext context = scope.getDrawContext();
        // The size is read before any transform so that restoreTransform in the finally block can
        // return to the original state even if drawing throws.
        long size = context.getSize();
        context.getCanvas().save();
        try {
            // shift by the radius, then draw the path around a zero pivot
            DrawTransform transform = context.transform;
            transform.translate(radius, 0.0F);
            CanvasHandle canvas = ((CanvasScope$DrawContext) transform.context).getCanvas();
            // The pivot is 0, so Float.intBitsToFloat gives 0.0 and both translates move by 0,
            // leaving applyScale to act about the origin.
            int pivot = (int) 0L;
            canvas.translate(Float.intBitsToFloat(pivot), Float.intBitsToFloat(pivot));
            canvas.applyScale();
            canvas.translate(-Float.intBitsToFloat(pivot), -Float.intBitsToFloat(pivot));
            DrawScopes.drawPath(scope, path, 0L, 0.0F, paint, 0, 46);
        } finally {
            TransformHelper.restoreTransform(context, size);
        }
        return Unit.INSTANCE;
    }
}
