/*
 * Bridges Android cancellation to coroutines: when the CancellationSignal fires, the stored Job is
 * cancelled with no cause.
 */
package app.media;

import android.os.CancellationSignal;

import kotlinx.coroutines.Job;

public final class CancelListener implements CancellationSignal.OnCancelListener {
    public final Job target;

    public CancelListener(Job remoteSession) {
        this.target = remoteSession;
    }

    @Override
    public final void onCancel() {
        this.target.cancel(null);
    }
}
