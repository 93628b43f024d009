/*
 * Repeats a cast load by calling GoogleCastProvider.startLoad with the same session, media item,
 * URL and callback, and a retry count one higher.
 */
package app.cast;

import app.callback.CastCallback;

import remote.common.media.MediaItem;

/**
 * Calls {@link GoogleCastProvider#startLoad(String, MediaItem, String, CastCallback, int)}
 * again with the retry count increased by one.
 */
public final class RetryTask implements Runnable {
    public final String sessionId;
    public final MediaItem mediaItem;
    public final String url;
    public final CastCallback callback;
    /**
     * This is the count of the attempt that scheduled the retry; run passes retryCount + 1, so a
     * task built with 0 makes the next call with 1.
     */
    public final int retryCount;

    public RetryTask(final String sessionId, final MediaItem mediaItem,
                     final String url, final CastCallback callback,
                     final int retryCount) {
        this.sessionId = sessionId;
        this.mediaItem = mediaItem;
        this.url = url;
        this.callback = callback;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        GoogleCastProvider.startLoad(
            this.sessionId, this.mediaItem, this.url, this.callback, this.retryCount + 1);
    }
}
