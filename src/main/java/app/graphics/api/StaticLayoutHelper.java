/*
 * Passes a justification mode straight to a StaticLayout builder, changing the builder in place.
 */
package app.graphics.api;

import android.text.StaticLayout;

public final class StaticLayoutHelper {
    public static void setJustificationMode(StaticLayout.Builder builder, int justificationMode) {
        builder.setJustificationMode(justificationMode);
    }
}
