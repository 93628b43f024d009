/*
 * Holds helpers for platform builders: one creates an empty playback metrics builder, one turns on
 * classification in a text-selection request, and one sets a track change event's bitrate as
 * given.
 */
package app.remote.lambda;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.textclassifier.TextSelection;

public final class PlaybackMetricsFactory {
    public static PlaybackMetrics.Builder newPlaybackBuilder() {
        return new PlaybackMetrics.Builder();
    }

    public static void enableClassification(TextSelection.Request.Builder builder) {
        builder.setIncludeTextClassification(true);
    }

    public static void setTrackBitrate(TrackChangeEvent.Builder builder, int i) {
        builder.setBitrate(i);
    }
}
