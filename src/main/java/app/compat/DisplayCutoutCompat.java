/*
 * Two wrappers over display-cutout APIs: one sets a window's cutout mode and one reads a cutout's
 * bottom safe inset.
 */
package app.compat;

import android.view.DisplayCutout;
import android.view.WindowManager;

public final class DisplayCutoutCompat {
    /**
     * 0 is WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT.
     */
    public static void setCutoutModeDefault(WindowManager.LayoutParams $this$setCutoutModeDefault) {
        $this$setCutoutModeDefault.layoutInDisplayCutoutMode = 0;
    }

    public static void getSafeInsetBottom(DisplayCutout $this$safeInsetBottom) {
        $this$safeInsetBottom.getSafeInsetBottom();
    }
}
