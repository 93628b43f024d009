/*
 * Forwards each call to one platform method: render node bounds, X rotation and clipping, clearing
 * a web view's render process client, building a video performance point, and saving a coordinator
 * layout's attribute data.
 */
package app.remote.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.media.MediaCodecInfo;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalvevan.lg.remote.R;

/** Static wrappers around platform view, graphics and media calls. */
public final class RenderNodeHelper {

    public static void setRenderNodePosition(RenderNode n, int w, int h) {
        // The node spans from (0, 0) to (w, h), so w and h act as the right and bottom edges as
        // well as the size; a call with 300 and 200 gives bounds 0, 0, 300, 200.
        n.setPosition(0, 0, w, h);
    }

    public static void resetRenderNodeRotationX(RenderNode n) {
        n.setRotationX(0.0f);
    }

    public static void setRenderNodeClipToBounds(RenderNode n, boolean clip) {
        n.setClipToBounds(clip);
    }

    public static void clearRenderProcessClient(WebView w) {
        // Passing null removes any render process client set earlier.
        w.setWebViewRenderProcessClient(null);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(
            int wMacroblocks, int hMacroblocks, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(
                wMacroblocks, hMacroblocks, frameRate);
    }

    public static void saveCoordinatorLayoutAttributes(
            CoordinatorLayout cl,
            Context c, int[] styleable,
            AttributeSet attrs, TypedArray ta) {
        // The default style attribute is fixed to R.attr.coordinatorLayoutStyle, and the default
        // style resource is 0.
        cl.saveAttributeDataForStyleable(c, styleable, attrs, ta,
                R.attr.coordinatorLayoutStyle, 0);
    }
}
