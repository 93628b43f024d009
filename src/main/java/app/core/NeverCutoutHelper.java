package app.core;

import android.view.WindowManager;

public final class NeverCutoutHelper
{

    public static void enableNeverCutout(WindowManager.LayoutParams layoutparams)
    {
        // LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER keeps the window out of cutouts on
        // every edge.
        layoutparams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
    }
}
