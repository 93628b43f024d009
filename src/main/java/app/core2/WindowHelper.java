/*
 * Static wrappers that create a new window insets builder and stop the platform from
 * force-darkening one given view.
 */
package app.core2;

import android.view.View;
import android.view.WindowInsets;

public final class WindowHelper {
    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static void disallowForceDark(View view) {
        view.setForceDarkAllowed(false);
    }
}
