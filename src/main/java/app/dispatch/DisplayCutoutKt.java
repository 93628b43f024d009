/*
 * Sets a window's layout parameters so its content may always extend into the display cutout area,
 * on every screen edge.
 */
package app.dispatch;

import android.view.WindowManager;

public final class DisplayCutoutKt {
    public static final void setAlwaysCutoutMode(final WindowManager.LayoutParams layoutParams) {
        // LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS needs API 30 or later.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
