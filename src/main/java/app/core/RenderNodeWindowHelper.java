/*
 * Static helpers that each set one fixed RenderNode or Window option; they share no state.
 */
package app.core;

import android.graphics.RenderNode;
import android.view.Window;

public final class RenderNodeWindowHelper
{

    public static void enableOverlappingRendering(RenderNode rendernode)
    {
        rendernode.setHasOverlappingRendering(true);
    }

    public static void setNodePosition(RenderNode rendernode, int i, int j)
    {
        // Left and top stay at 0, so i becomes the node's width and j its height.
        rendernode.setPosition(0, 0, i, j);
    }

    public static void enableNavigationBarContrast(Window window)
    {
        window.setNavigationBarContrastEnforced(true);
    }
}
