package app.graphics.api;

import android.graphics.Bitmap;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.view.View;

/** Thin wrappers for View and RenderNode rendering APIs. */
public final class ViewRenderHelper {
    public static void noOp() {
        return;
    }

    /**
     * Visibility comes first here, unlike the target-first order of the other helpers.
     */
    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    /** @see RecordingCanvas#drawBitmap(Bitmap, float, float, Paint) */
    public static void drawBitmap(RecordingCanvas canvas, Bitmap drawable) {
        // Draws at the canvas origin with no Paint.
        canvas.drawBitmap(drawable, 0.0f, 0.0f, null);
    }

    /** @see RenderNode#resetPivot() */
    public static void resetPivot(RenderNode node) {
        // Clears any explicit pivot, so the node falls back to its default centered pivot.
        node.resetPivot();
    }

    /** @see RenderNode#setScaleY(float) */
    public static void setScaleY(RenderNode node, float scaleY) {
        node.setScaleY(scaleY);
    }
}
