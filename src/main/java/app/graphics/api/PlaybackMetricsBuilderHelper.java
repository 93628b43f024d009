/*
 * Static pass-throughs that set a played video frame count and a playback type on a caller's
 * PlaybackMetrics builder, changing that builder in place.
 */
package app.graphics.api;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsBuilderHelper {
    public static void setVideoFramesPlayed(PlaybackMetrics.Builder builder, int videoFramesPlayed) {
        builder.setVideoFramesPlayed(videoFramesPlayed);
    }

    public static void setPlaybackType(PlaybackMetrics.Builder builder, int playbackType) {
        builder.setPlaybackType(playbackType);
    }
}
