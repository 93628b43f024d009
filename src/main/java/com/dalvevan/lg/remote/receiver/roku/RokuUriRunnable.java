/*
 * Carries a stream URI into one of two actions chosen by index. Index 0 runs
 * RokuReceiverController's play-state loop for the URI on whichever thread executes this. Any
 * other index stops the M3U8 mirror for that URI.
 */
package com.dalvevan.lg.remote.receiver.roku;

import com.dalvevan.m3u8mirror.M3U8MirrorManager;

import app.m3u8.mirror.M3u8MirrorStatus;

public final class RokuUriRunnable implements Runnable
{
    public final int index;
    public final String uri;
    
    public RokuUriRunnable(final String uri, final int index) {
        this.index = index;
        this.uri = uri;
    }
    
    @Override
    public final void run() {
        switch (this.index) {
            default: {
                // stopMirror is only reached while the manager reports some status other than
                // DISCONNECTED. A mirror that is already disconnected is therefore left alone.
                if (M3U8MirrorManager.status != M3u8MirrorStatus.DISCONNECTED) {
                    M3U8MirrorManager.INSTANCE.stopMirror(this.uri, true);
                }
                return;
            }
            case 0: {
                RokuReceiverController.INSTANCE.runPlayStateLoop(this.uri);
                return;
            }
        }
    }
}
