/*
 * Static wrappers that forward single calls to RenderNode and View, fixing the edge-effect node's
 * name and resetting vertical translation to zero.
 */
package app.remote.ui;

import android.graphics.RenderNode;
import android.view.View;

public final class OverscrollRenderNodeHelper {
    public static void disableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }

    /**
     * Each call creates a new node, so callers must keep the one they want to reuse.
     */
    public static RenderNode buildEdgeEffectRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    // Intentionally empty.
    public static void noOp() {
    }

    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    public static void resetTranslationY(RenderNode renderNode) {
        renderNode.setTranslationY(0.0f);
    }
}
