/*
 * Reports the outcome of a FireCastSession pending cast. When playing is true, it logs a
 * mirror-cast event with the item's media type and counts a PHOTO or VIDEO cast stat. In both
 * cases it tells the pending cast's CastPlayer, if one is set, whether play started.
 */
package app.cast2;

import app.attribution.DeviceEventLogger;

import app.cast.player.CastPlayer;

import cast.stats.CastEventType;

import cast.stats.CastStats;

import remote.common.media.MediaItem;

import remote.common.media.local.image.ImageItem;

import remote.common.media.local.video.VideoItem;

public final class MediaPlayedCallback implements Runnable {

    public final boolean playing;

    public final FireCastSession.PendingCast state;

    public MediaPlayedCallback(boolean z, FireCastSession.PendingCast pendingCast) {
        this.playing = z;
        this.state = pendingCast;
    }

    @Override
    public final void run() {
        boolean z = this.playing;
        FireCastSession.PendingCast pendingCast = this.state;
        if (z) {
            MediaItem mediaItem = pendingCast.getMediaItem();
            DeviceEventLogger.INSTANCE.reportFireMirrorCast(DeviceEventLogger.INSTANCE.getMediaType(mediaItem));
            if (mediaItem instanceof ImageItem) {
                CastStats.INSTANCE.countCastEvent(CastEventType.PHOTO);
            } else if (mediaItem instanceof VideoItem) {
                CastStats.INSTANCE.countCastEvent(CastEventType.VIDEO);
            }
        }
        // The listener is notified even when playing is false, and z is passed through as the
        // started flag.
        CastPlayer castPlayer = pendingCast.getListener();
        if (castPlayer != null) {
            castPlayer.onPlayStarted(pendingCast.getSessionId(), z);
        }
    }
}
