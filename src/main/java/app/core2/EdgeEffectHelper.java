/*
 * Static wrappers that each forward to one platform call: setting an audio attributes builder's
 * capture policy, zeroing a render node's Y rotation, or creating a named render node.
 */
package app.core2;

import android.graphics.RenderNode;
import android.media.AudioAttributes;

public final class EdgeEffectHelper {
    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }

    public static void resetRotationY(RenderNode renderNode) {
        renderNode.setRotationY(0.0F);
    }

    public static RenderNode createRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void noop() {}
}
