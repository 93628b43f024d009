/*
 * Passes a font variation settings string straight to the given Paint.
 */
package app.graphics.font;

import android.graphics.Paint;

public final class FontVariationHelper {
    public static void setFontVariation(Paint paint, String variationTag) {
        paint.setFontVariationSettings(variationTag);
    }
}
