/*
 * Platform helpers: a typeface derived from the default one at a given weight and italic style, a
 * text classification request builder over a character range, and resetting a window's display
 * cutout mode.
 */
package app.compat;

import android.graphics.Typeface;
import android.view.WindowManager;
import android.view.textclassifier.TextClassification;

public final class TypefaceUtils {
    public static Typeface createTypeface(int weight, boolean italic) {
        return Typeface.create(Typeface.DEFAULT, weight, italic);
    }

    public static TextClassification.Request.Builder createRequest(CharSequence text, int start, int end) {
        return new TextClassification.Request.Builder(text, start, end);
    }

    public static void clearCutoutMode(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
    }
}
