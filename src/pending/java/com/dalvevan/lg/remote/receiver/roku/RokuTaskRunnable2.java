package com.dalvevan.lg.remote.receiver.roku;

import com.dalvevan.googlecast_sender.GoogleCastSenderManager;
import com.dalvevan.m3u8mirror.M3U8MirrorManager;
import com.tiktok.appevents.TTCrashHandler;

import fi.iki.elonen.NanoHTTPD;

import org.webrtc.EglBase14Impl;

// Posted task whose work is chosen by kind.
public final class RokuTaskRunnable2 implements Runnable {
    public final int kind;

    public RokuTaskRunnable2(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        // Any kind other than 0 to 3 falls through to the EglConnection call, so an unexpected
        // kind still runs that call instead of doing nothing.
        switch (kind) {
            case 0:
                RokuReceiverController.runReceiveStateLoop();
                return;
            case 1:
                TTCrashHandler.initCrashReporter();
                return;
            case 2:
                // Stops the mirror HTTP server, if any, and forgets it.
                NanoHTTPD nanoHTTPD = M3U8MirrorManager.httpServer;
                if (nanoHTTPD != null) {
                    nanoHTTPD.stop();
                }
                // Cleared after stopping, so a later kind 2 run finds null and skips stop;
                // repeating it is harmless.
                M3U8MirrorManager.httpServer = null;
                return;
            case 3:
                GoogleCastSenderManager.stopMirror();
                return;
            default:
                EglBase14Impl.EglConnection.OooO0O0();
                return;
        }
    }
}
