/*
 * Forwards RemoteMediaClient progress updates (progress and duration in milliseconds) to
 * GoogleCastProvider's current CastPlayer, tagged with the current session id, and drops them when
 * either is null.
 */
package app.cast2;

import app.cast.player.CastPlayer;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class PlaybackProgressListener implements RemoteMediaClient.ProgressListener {
    @Override
    public final void onProgressUpdated(long j, long j2) {
        String str = GoogleCastProvider.currentSessionId;
        if (str != null) {
            CastPlayer castPlayer = GoogleCastProvider.currentListener;
            if (castPlayer != null) {
                castPlayer.onPlayProgress(str, j, j2);
            }
        }
    }
}
