package app.compat;

import android.graphics.Typeface;
import android.view.textclassifier.TextSelection;

/**
 * Derives a medium-weight typeface and creates a text-selection request builder for a span of
 * text.
 */
public final class TextSelectionCompat {
    public static Typeface createMediumTypeface(Typeface baseTypeface) {
        // Weight 500 is medium, and italic stays off.
        return Typeface.create(baseTypeface, 500, false);
    }

    public static TextSelection.Request.Builder newRequestBuilder(CharSequence $this$newRequestBuilder, int id, int offset) {
        // The ints are the span's start and end index in the text.
        return new TextSelection.Request.Builder($this$newRequestBuilder, id, offset);
    }
}
