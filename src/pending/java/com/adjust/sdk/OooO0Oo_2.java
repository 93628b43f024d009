/*
 * Defers one of two follow-ups as a Runnable, and the constructor used fixes the branch: an
 * ActivityHandler argument selects tag 0 and a PendingCast selects tag 1. Tag 0 hands the flag and
 * the handler to a static ActivityHandler method. Tag 1 either starts playback of the pending cast
 * through the shared receiver controller or, when the flag is false, reports a failed result to
 * the cast's listener. Because the tag is set inside each constructor, run() can cast the stored
 * object back without checking it.
 */
package com.adjust.sdk;

import com.dalvevan.lg.remote.receiver.fire.FireReceiverController;
import com.dalvevan.lg.remote.receiver.fire.cast.CastType;

import app.cast.FireCastProvider.PendingCast;
import app.cast.LgTvResponseHandler;

import remote.common.media.local.image.ImageItem;
import remote.common.media.local.video.VideoItem;
import remote.common.media.web.WebsiteMediaItem;

public final class OooO0Oo_2 implements Runnable {
    public final int initialRespWaitTime;
    public final Object initialIdleTimeMs;
    public final boolean exponentialFactorSeed;

    /**
     * Tag 0 is paired only with an ActivityHandler, so the cast in run() always matches.
     */
    public OooO0Oo_2(final boolean exponentialFactorSeed, final ActivityHandler initialIdleTimeMs) {
        this.initialRespWaitTime = 0;
        this.initialIdleTimeMs = initialIdleTimeMs;
        this.exponentialFactorSeed = exponentialFactorSeed;
    }

    public OooO0Oo_2(final boolean exponentialFactorSeed, final PendingCast initialIdleTimeMs) {
        this.initialRespWaitTime = 1;
        this.exponentialFactorSeed = exponentialFactorSeed;
        this.initialIdleTimeMs = initialIdleTimeMs;
    }

    @Override
    public final void run() {
        switch (initialRespWaitTime){
            case 0:{
                ActivityHandler.OooOO0o(exponentialFactorSeed, (ActivityHandler) initialIdleTimeMs);
                break;
            }
            default: {
                final PendingCast pendingCast = (PendingCast) initialIdleTimeMs;
                // On true, an ImageItem is sent as an image cast and any other media item as a
                // video cast. A response handler bound to this pending cast receives the outcome.
                if (exponentialFactorSeed) {
                    FireReceiverController.INSTANCE.playMedia(
                        pendingCast.url,
                        pendingCast.mediaItem instanceof ImageItem ? CastType.IMAGE :
                        (pendingCast.mediaItem instanceof VideoItem || pendingCast.mediaItem instanceof WebsiteMediaItem) ?
                        CastType.VIDEO : CastType.VIDEO,
                        pendingCast.mediaItem.getTitle(),
                        new LgTvResponseHandler(0,pendingCast)
                    );
                } else {
                    if (FireReceiverController.INSTANCE.isAwaitingInstallRetry()) {
                        // The listener is optional; when it is null, a failed cast is reported to
                        // no one.
                        if (pendingCast.listener != null) {
                            pendingCast.listener.onCastResult(pendingCast.sessionId, false);
                        }
                    } else if (pendingCast.listener != null) {
                        pendingCast.listener.onCastResult(pendingCast.sessionId, false);
                    }
                }
                break;
            }
        }
    }
}
