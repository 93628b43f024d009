/*
 * Runnable whose kind, set at construction, picks exactly one call. Kind 0 calls
 * RokuReceiverController.fireEcpStop, 1 counts a VIDEO event through CastStats.countCastEvent, 2
 * calls GoogleCastSenderManager.stopMirror, and any other value calls Y5.L().
 */
package com.dalvevan.lg.remote.receiver.roku;

import cast.stats.CastEventType;
import cast.stats.CastStats;
import com.dalvevan.googlecast_sender.GoogleCastSenderManager;
import com.inmobi.media.Y5;

public final class RokuCleanupTask implements Runnable {
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RokuReceiverController.fireEcpStop();
                return;
            case 1:
                CastStats.countCastEvent(CastEventType.VIDEO);
                return;
            case 2:
                GoogleCastSenderManager.stopMirror();
                return;
            default:
                Y5.L();
                return;
        }
    }

    public RokuCleanupTask(int kind) {
        this.kind = kind;
    }
}
