/*
 * Marks a view structure's data as sensitive and removes a paint's font variation settings.
 */
package app.compat;

import android.graphics.Paint;
import android.view.ViewStructure;

public final class ViewStructureCompat {
    public static void setDataSensitive(ViewStructure $this$setDataSensitive) {
        $this$setDataSensitive.setDataIsSensitive(true);
    }

    public static void clearFontVariation(Paint $this$clearFontVariation) {
        // Null clears any variation settings that were set earlier on the paint.
        $this$clearFontVariation.setFontVariationSettings(null);
    }
}
