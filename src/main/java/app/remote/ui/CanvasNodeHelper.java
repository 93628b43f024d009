/*
 * Forwards each call to a single platform method on a canvas, render node or window insets
 * builder; the class holds no state, and doNothing has an empty body.
 */
package app.remote.ui;

import android.graphics.Bitmap;
import android.graphics.Insets;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.view.WindowInsets;

/** Static wrappers around canvas, render node and window insets calls. */
public final class CanvasNodeHelper {

    public static void drawBitmapOnCanvas(RecordingCanvas c, Bitmap bmp) {
        // The bitmap's top-left corner is placed at the canvas origin, and the null paint means
        // default paint settings.
        c.drawBitmap(bmp, 0f, 0f, null);
    }

    public static void setRenderNodePivotX(RenderNode n, float v) {
        n.setPivotX(v);
    }

    public static void setRenderNodeClipToOutline(RenderNode n, boolean clip) {
        n.setClipToOutline(clip);
    }

    public static void setWindowInsetsSystem(WindowInsets.Builder w, Insets in) {
        w.setSystemWindowInsets(in);
    }

    public static void doNothing() {}
}
