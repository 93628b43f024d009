/*
 * Holds the arguments for one deferred call and runs it later, either as a cast load through
 * GoogleCastProvider.startLoad or as a call to ub.a. Each constructor fixes the kind, and run
 * dispatches on it.
 */
package app.cast;

import com.inmobi.media.ub;

import app.callback.CastCallback;

import remote.common.media.MediaItem;

/**
 * {@link Runnable} for a deferred action: kind 0 starts a cast load,
 * any other kind calls {@code ub.a} with the captured strings.
 */
public final class DeferredCall implements Runnable {
    public final int kind;
    public final String sessionId;
    /**
     * Holds a MediaItem for kind 0 and a ub for kind 1; extra holds a CastCallback or a String in
     * the same way, and run casts both by kind.
     */
    public final Object target;
    public final String url;
    public final Object extra;

    public DeferredCall(final String sessionId, final MediaItem mediaItem,
                        final String url, final CastCallback callback) {
        this.kind = 0;
        this.sessionId = sessionId;
        this.target = mediaItem;
        this.url = url;
        this.extra = callback;
    }

    public DeferredCall(final ub target, final String sessionId,
                        final String url, final String extra) {
        this.kind = 1;
        this.target = target;
        this.sessionId = sessionId;
        this.url = url;
        this.extra = extra;
    }

    @Override
    public void run() {
        final String sessionId = this.sessionId;
        final Object target = this.target;
        final Object extra = this.extra;
        final String url = this.url;
        switch (kind) {
            case 0:
                // Passes 0 as the retry count, so this is the first attempt; RetryTask repeats the
                // call with the count one higher.
                GoogleCastProvider.startLoad(sessionId, (MediaItem) target, url, (CastCallback) extra, 0);
                break;
            default:
                ub.a((ub) target, sessionId, url, (String) extra);
                break;
        }
    }
}
