/*
 * Asks the system to enforce contrast behind the given window's navigation bar.
 */
package app.dispatch;

import android.view.Window;

public final class NavBarContrastKt {
    public static final void enableNavigationBarContrast(final Window window) {
        window.setNavigationBarContrastEnforced(true);
    }
}
