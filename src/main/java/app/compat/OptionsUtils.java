/*
 * Forwarders that each set one option on a platform object: allowing background activity starts
 * for a pending intent, adding a header to a bidirectional stream builder, and adding a visible
 * line rectangle to a cursor anchor info builder.
 */
package app.compat;

import android.app.ActivityOptions;
import android.net.http.BidirectionalStream;
import android.view.inputmethod.CursorAnchorInfo;

public final class OptionsUtils {
    public static ActivityOptions applyBackgroundMode(ActivityOptions options) {
        // The options are changed in place and returned.
        return options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }

    public static void addHeader(BidirectionalStream.Builder builder, String name, String value) {
        builder.addHeader(name, value);
    }

    public static void addVisibleLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }
}
