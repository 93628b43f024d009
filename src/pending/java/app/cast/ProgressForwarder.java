package app.cast;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.callback.CastCallback;

/**
 * {@link RemoteMediaClient.ProgressListener} adapter — forwards
 * playback position/duration updates from the Google Cast SDK to the
 * active {@link CastCallback}.
 */
public final class ProgressForwarder implements RemoteMediaClient.ProgressListener {
    @Override
    public void onProgressUpdated(final long progressMs, final long durationMs) {
        // Updates are dropped while no session id or no session listener is set, so progress only
        // reaches an active session.
        final String sessionId = GoogleCastProvider.currentSessionId;
        if (sessionId == null) return;
        final CastCallback callback = GoogleCastProvider.sessionListener;
        if (callback == null) return;
        callback.reportProgress(sessionId, progressMs, durationMs);
    }
}
