/*
 * Static pass-throughs over Android media-metrics and surface APIs. They test a log session
 * against the none constant, create and fill track-change and playback-metrics builders, and hand
 * a surface transaction over to be applied on draw. Each method acts only on its arguments and
 * keeps no state.
 */
package app.graphics.api;

import android.media.metrics.LogSessionId;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

public final class PlaybackMetricsHelper {
    public static boolean isNoneSession(LogSessionId sessionId) {
        // The test calls equals on the given id, so a null sessionId throws NullPointerException
        // instead of returning false.
        return sessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }

    public static TrackChangeEvent.Builder createTrackChangeEventBuilder(int trackType) {
        return new TrackChangeEvent.Builder(trackType);
    }

    public static void setNetworkTransferDuration(PlaybackMetrics.Builder builder, long durationMillis) {
        builder.setNetworkTransferDurationMillis(durationMillis);
    }

    /**
     * The method has no state parameter, so every call sets TRACK_STATE_ON.
     */
    public static void setTrackStateOne(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }

    public static void applyTransactionOnDraw(AttachedSurfaceControl control, SurfaceControl.Transaction transaction) {
        control.applyTransactionOnDraw(transaction);
    }
}
