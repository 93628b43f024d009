/*
 * Static helpers that set a window's display cutout mode, either to short edges or to a caller
 * value, and set a view's spot shadow color.
 */
package app.core;

import android.view.View;
import android.view.WindowManager;

public final class WindowCompatHelper
{

    public static void enableShortEdgesCutout(WindowManager.LayoutParams layoutparams)
    {
        layoutparams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void doNothing()
    {
    }

    public static void setSpotShadowColor(int i, View view)
    {
        view.setOutlineSpotShadowColor(i);
    }

    public static void setCutoutMode(WindowManager.LayoutParams layoutparams, int i)
    {
        // i is stored as given, with no range check.
        layoutparams.layoutInDisplayCutoutMode = i;
    }
}
