/*
 * Retries a media load by calling GoogleCastProvider.loadMedia again with the same session, item,
 * URL and listener.
 */
package app.cast2;

import app.cast.player.CastPlayer;

import remote.common.media.MediaItem;

public final class MediaSendRunnable implements Runnable {

    public final MediaItem item;

    public final CastPlayer listener;

    public final int retryCount;

    public final String sessionId;

    public final String url;

    public MediaSendRunnable(String str, MediaItem mediaItem, String str2, CastPlayer castPlayer, int i) {
        this.sessionId = str;
        this.item = mediaItem;
        this.url = str2;
        this.listener = castPlayer;
        this.retryCount = i;
    }

    @Override
    public final void run() {
        GoogleCastProvider googleCastProvider = GoogleCastProvider.INSTANCE;
        // loadMedia receives the incremented count, so a runnable built with retryCount 0 makes it
        // see 1. Any limit on retries is applied inside loadMedia.
        GoogleCastProvider.loadMedia(this.sessionId, this.item, this.url, this.listener, this.retryCount + 1);
    }
}
