/*
 * Turns off the system's enforced contrast behind the given window's status bar.
 */
package app.dispatch;

import android.view.Window;

public final class StatusBarContrastKt {
    public static final void disableStatusBarContrast(final Window window) {
        window.setStatusBarContrastEnforced(false);
    }
}
