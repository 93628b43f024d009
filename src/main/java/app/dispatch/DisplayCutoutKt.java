package app.dispatch;

import android.view.WindowManager;

public final class DisplayCutoutKt {
    public static final void setAlwaysCutoutMode(final WindowManager.LayoutParams layoutParams) {
        // 3 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, which needs API 30 or later.
        layoutParams.layoutInDisplayCutoutMode = 3;
    }
}
