/*
 * Acts once a RokuCastProvider pending cast reaches its retry point. With force set, it restarts
 * the cast through RokuCastProvider.startCast. Otherwise it reports onPlayStarted(sessionId,
 * false) to the pending cast's listener, if one is set.
 */
package app.cast2;

import app.cast.player.CastPlayer;

import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController;

public final class RokuRetryRunnable implements Runnable {

    public final RokuCastProvider.PendingCast callback;

    public final boolean force;

    public RokuRetryRunnable(boolean z, RokuCastProvider.PendingCast pendingCast) {
        this.force = z;
        this.callback = pendingCast;
    }

    @Override
    public final void run() {
        if (this.force) {
            RokuCastProvider.INSTANCE.startCast(this.callback);
        } else if (RokuReceiverController.INSTANCE.isAwaitingInstallRetry()) {
            // The listener is read from the pending cast when run executes, so a listener that has
            // been cleared by then gets no callback.
            CastPlayer castPlayer = this.callback.getListener();
            if (castPlayer != null) {
                castPlayer.onPlayStarted(this.callback.getSessionId(), false);
            }
        } else {
            CastPlayer castPlayer2 = this.callback.getListener();
            if (castPlayer2 != null) {
                castPlayer2.onPlayStarted(this.callback.getSessionId(), false);
            }
        }
    }
}
