/*
 * The constructor used decides the action. The one-argument form passes the string to
 * WebRtcEngine.pushSdp. The two-argument form tells CastFacade's current listener that the URL is
 * loading, and skips the call when no listener is set.
 */
package com.dalvevan.webmirror;

import app.cast.player.CastPlayer;
import app.cast2.CastFacade;

import remote.common.media.MediaItem;

public final class WebRtcStartTask implements Runnable {
    public final int kind;
    public final String url;

    public WebRtcStartTask(String url) {
        this.kind = 0;
        this.url = url;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WebRtcEngine.pushSdp(this.url);
                return;
            default:
                {
                    // The listener is read once into a local, so the null check and the call use
                    // the same reference.
                    CastPlayer player = CastFacade.castListener;
                    if (player != null) {
                        player.onPlayLoading(this.url);
                    }
                    return;
                }
        }
    }

    public WebRtcStartTask(String url, MediaItem mediaItem) {
        this.kind = 1;
        this.url = url;
    }
}
