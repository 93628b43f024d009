/*
 * Holds an empty method, an unchecked cast of any object to a text segment finder, and a
 * path-degradation migration setter.
 */
package app.platform;

import android.net.http.ConnectionMigrationOptions;
import android.text.SegmentFinder;

public final class SegmentFinderCompat {
    public static void noOpStub() {
    }

    public static SegmentFinder castToSegmentFinder(Object segmentFinder) {
        // Throws ClassCastException when the object is not a SegmentFinder.
        return (SegmentFinder) segmentFinder;
    }

    public static void applyPathDegradationMigration(ConnectionMigrationOptions.Builder builder, int value) {
        builder.setPathDegradationMigration(value);
    }
}
