/*
 * Starts a text-selection request for the given text, with the two ints as start and end indexes.
 */
package app.remote.lambda;

import android.view.textclassifier.TextSelection;

public final class TextSelectionFactory {
    public static TextSelection.Request.Builder newSelectionRequest(CharSequence charSequence, int i, int i2) {
        return new TextSelection.Request.Builder(charSequence, i, i2);
    }
}
