/*
 * Static wrapper that marks a render node as having no overlapping rendering.
 */
package app.core2;

import android.graphics.RenderNode;

public final class RenderOverlapHelper {
    public static void disableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }
}
