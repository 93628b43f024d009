/*
 * Static wrappers that set a render node's bounds and turn off its compositing layer, while still
 * handing the given paint to the platform.
 */
package app.core2;

import android.graphics.Paint;
import android.graphics.RenderNode;

public final class RenderNodeHelper {
    public static void setPosition(RenderNode renderNode, int left, int top, int right, int bottom) {
        renderNode.setPosition(left, top, right, bottom);
    }

    public static void setUseCompositingLayer(RenderNode renderNode, Paint paint) {
        renderNode.setUseCompositingLayer(false, paint);
    }
}
