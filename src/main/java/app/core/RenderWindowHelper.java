/*
 * Static helpers that give a RenderNode a compositing layer drawn with the given Paint, or stop
 * the system enforcing contrast behind the status and navigation bars.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.RenderNode;
import android.view.Window;

public final class RenderWindowHelper
{

    public static void enableCompositingLayer(RenderNode rendernode, Paint paint)
    {
        rendernode.setUseCompositingLayer(true, paint);
    }

    public static void disableStatusBarContrast(Window window)
    {
        window.setStatusBarContrastEnforced(false);
    }

    public static void disableNavigationBarContrast(Window window)
    {
        window.setNavigationBarContrastEnforced(false);
    }
}
