/*
 * Creates a PrecomputedText params builder from a paint; the caller sets further options and
 * builds it.
 */
package app.compat;

import android.text.PrecomputedText;
import android.text.TextPaint;

public final class PrecomputedTextCompat {
    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }
}
