/*
 * Runnable whose kind picks the action: 0 calls RokuReceiverController.runCastCommandLoop, 1 calls
 * AirPlayController.runStartMirrorConnect, and any other kind shuts down the shared
 * M3U8MirrorManager server.
 */
package com.dalvevan.lg.remote.receiver.roku;

import com.dalvevan.airplay_mirror_sender.AirPlayController;
import com.dalvevan.m3u8mirror.M3U8MirrorManager;

import fi.iki.elonen.NanoHTTPD;

public final class RokuStopTask implements Runnable {
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RokuReceiverController.runCastCommandLoop();
                return;
            case 1:
                AirPlayController.runStartMirrorConnect();
                return;
            default:
                NanoHTTPD nanoHTTPD = M3U8MirrorManager.server;
                // The null check lets this branch run when no server exists. Clearing the field
                // afterwards turns a repeat run into a no-op instead of a second stop on the same
                // instance.
                if (nanoHTTPD != null) {
                    nanoHTTPD.stop();
                }
                M3U8MirrorManager.server = null;
                return;
        }
    }

    public RokuStopTask(int kind) {
        this.kind = kind;
    }
}
