package com.dalvevan.webmirror;

import com.chartboost.sdk.internal.interruption.InterruptionController;
import com.mbridge.msdk.config.component.common.util.d;
import com.tiktok.appevents.TTAppEventLogger;

// Posted task whose work is chosen by kind.
public final class WebMirrorInitRunnable implements Runnable {
    public final int kind;

    public WebMirrorInitRunnable(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        // Only kind 0 touches the WebRTC engine. Kinds 1 and 2 call the ad and event SDKs, and
        // every other kind calls d.
        switch (this.kind) {
            case 0:
                WebRtcEngine.enableAudioTrack();
                return;
            case 1:
                InterruptionController.h();
                return;
            case 2:
                TTAppEventLogger.OooO0Oo();
                return;
            default:
                d.OooO0O0();
                return;
        }
    }
}
