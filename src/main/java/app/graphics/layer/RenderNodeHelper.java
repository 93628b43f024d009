/*
 * Creates render nodes named graphicsLayer and sets an Outline on a given node. Each factory call
 * returns a new node.
 */
package app.graphics.layer;

import android.graphics.Outline;
import android.graphics.RenderNode;

public final class RenderNodeHelper {
    public static RenderNode createGraphicsLayerNode() {
        return new RenderNode("graphicsLayer");
    }

    public static void applyOutline(RenderNode node, Outline outline) {
        node.setOutline(outline);
    }
}
