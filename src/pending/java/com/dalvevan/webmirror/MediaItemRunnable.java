package com.dalvevan.webmirror;

import cast.CastFacade;

import castapi.CastCallback;

import remote.common.media.MediaItem;

// Hands a string either to the WebRTC engine or to the cast player.
public final class MediaItemRunnable implements Runnable {
    public final int kind;
    public final String value;

    public MediaItemRunnable(String str) {
        this.kind = 0;
        this.value = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WebRtcEngine.handleEncoderOverload(this.value);
                return;
            default:
                CastCallback castCallback = CastFacade.castPlayer;
                // With no cast player set the URL is dropped, not queued.
                if (castCallback != null) {
                    castCallback.handleUrl(this.value, false);
                }
                return;
        }
    }

    /**
     * The item is not stored. Only kind 1 and the string are kept.
     */
    public MediaItemRunnable(String str, MediaItem item) {
        this.kind = 1;
        this.value = str;
    }
}
