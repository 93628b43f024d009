/*
 * Static helpers that set a video height or frame rate on a TrackChangeEvent builder, leaving the
 * build call to the caller.
 */
package app.media;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeBuilders {
    public static void applyHeight(TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }

    public static void applyFrameRate(TrackChangeEvent.Builder builder, float frameRate) {
        builder.setVideoFrameRate(frameRate);
    }
}
