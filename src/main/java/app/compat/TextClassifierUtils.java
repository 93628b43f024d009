/*
 * Starts a TextClassificationContext builder from a package name and widget type; building it is
 * left to the caller.
 */
package app.compat;

import android.view.textclassifier.TextClassificationContext;

public final class TextClassifierUtils {
    public static TextClassificationContext.Builder createBuilder(String packageName, String widgetType) {
        return new TextClassificationContext.Builder(packageName, widgetType);
    }
}
