/*
 * Runnable that calls WebRtcEngine.refreshStreams for kind 0 and TTAppEventLogger.OooO0Oo for any
 * other kind; the kind is set in the constructor.
 */
package com.dalvevan.webmirror;

import com.tiktok.appevents.TTAppEventLogger;

public final class WebMirrorTrackingTask implements Runnable {
    public final int kind;

    public WebMirrorTrackingTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WebRtcEngine.refreshStreams();
                return;
            default:
                TTAppEventLogger.OooO0Oo();
                return;
        }
    }
}
