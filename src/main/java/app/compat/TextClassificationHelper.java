/*
 * Creates a text-classification request builder from a text and two indices, and turns on fallback
 * line spacing for a static layout.
 */
package app.compat;

import android.text.StaticLayout;
import android.view.textclassifier.TextClassification;

public final class TextClassificationHelper {
    public static TextClassification.Request.Builder newRequestBuilder(CharSequence $this$newRequestBuilder, int id, int offset) {
        // The platform builder reads the two ints as the start and end index of the span in the
        // text.
        return new TextClassification.Request.Builder($this$newRequestBuilder, id, offset);
    }

    public static void enableFallbackLineSpacing(StaticLayout.Builder $this$fallback) {
        $this$fallback.setUseLineSpacingFromFallbacks(true);
    }
}
