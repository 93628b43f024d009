package app.core;

import android.view.WindowManager;

public final class NeverCutoutHelper
{

    public static void enableNeverCutout(WindowManager.LayoutParams layoutparams)
    {
        // Mode 3 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, which extends the window into cutouts on
        // every edge.
        layoutparams.layoutInDisplayCutoutMode = 3;
    }
}
