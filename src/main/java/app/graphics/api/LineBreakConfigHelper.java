/*
 * Creates a new LineBreakConfig builder on each call, so callers never share one.
 */
package app.graphics.api;

import android.graphics.text.LineBreakConfig;

public final class LineBreakConfigHelper {
    public static LineBreakConfig.Builder createLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }
}
