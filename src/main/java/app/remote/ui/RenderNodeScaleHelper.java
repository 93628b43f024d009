/*
 * Forwards each call to one platform method: render node Y scale and pivot reset, building a blend
 * mode color filter, creating an image reader, and setting a web view render process client with
 * an executor.
 */
package app.remote.ui;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PixelFormat;
import android.graphics.RenderNode;
import android.media.ImageReader;
import android.webkit.WebView;

import java.util.concurrent.Executor;

/** Static wrappers around render node, color filter, image reader and web view calls. */
public final class RenderNodeScaleHelper {

    public static void setRenderNodeScaleY(RenderNode n, float v) {
        n.setScaleY(v);
    }

    public static void resetRenderNodePivot(RenderNode n) {
        n.resetPivot();
    }

    public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }

    public static ImageReader newImageReaderInstance(int w, int h) {
        // Images are RGBA_8888, and only one may be held at a time, so the acquired image must be
        // closed before the next one is acquired; the usage flags are passed as given.
        return ImageReader.newInstance(
                w, h, PixelFormat.RGBA_8888, /*maxImages=*/1, 0x300L);
    }

    public static void setWebViewRenderProcessClientExecutor(
            WebView w, Executor executor) {
        w.setWebViewRenderProcessClient(executor, null);
    }
}
