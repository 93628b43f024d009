/*
 * Switches off bounds-based width on a StaticLayout builder, changing it in place.
 */
package app.graphics.api;

import android.text.StaticLayout;

public final class StaticLayoutBoundsHelper {
    public static void disableBoundsForWidth(StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(false);
    }
}
