/*
 * Runnable that makes one static call picked by kind. Kind 0 calls
 * RokuReceiverController.registerEcpStopListener, 1 calls WebMirrorManager.runStartHttpServer, and
 * any other value calls Fm.b().
 */
package com.dalvevan.lg.remote.receiver.roku;

import com.dalvevan.webmirror.WebMirrorManager;
import com.inmobi.media.Fm;

public final class RokuMiscTask implements Runnable {
    public final int kind;

    public RokuMiscTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RokuReceiverController.registerEcpStopListener();
                return;
            case 1:
                WebMirrorManager.runStartHttpServer();
                return;
            default:
                Fm.b();
                return;
        }
    }
}
