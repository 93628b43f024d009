/*
 * Three single-call helpers: an unchecked cast to SegmentFinder, a SurfaceSyncGroup created with a
 * fixed name, and setting a stream builder's priority.
 */
package app.compat;

import android.net.http.BidirectionalStream;
import android.text.SegmentFinder;
import android.window.SurfaceSyncGroup;

public final class SegmentUtils {
    public static SegmentFinder castSegmentFinder(Object obj) {
        return (SegmentFinder) obj;
    }

    public static SurfaceSyncGroup createSyncGroup() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }

    public static void setPriority(BidirectionalStream.Builder builder, int priority) {
        builder.setPriority(priority);
    }
}
