/*
 * Calls build on a PrecomputedText.Params builder and discards the result.
 */
package app.compat;

import android.text.PrecomputedText;

public final class TextParamsHelper {
    public static void buildTextParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
