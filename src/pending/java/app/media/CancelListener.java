package app.media;

import android.os.CancellationSignal;

import app.coroutines.RemoteSession;

public final class CancelListener implements CancellationSignal.OnCancelListener {
    public final RemoteSession target;

    public CancelListener(RemoteSession remoteSession) {
        this.target = remoteSession;
    }

    @Override
    public final void onCancel() {
        // Cancelling the signal cancels the session, passing no cause.
        this.target.cancel(null);
    }
}
