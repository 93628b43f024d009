/*
 * Runs one teardown action, chosen by taskId, when executed. Case 0 stops and drops the
 * IotDiscovery network monitor. Case 3 ends the current cast session and clears CastController's
 * session. Cases 1, 2 and any other id each make a single static call on another class.
 */
package app.discovery;

import app.connect.cast.CastController;

import app.logging.LogHelper;

import app.ui4.Logger2;

import androidx.mediarouter.media.OooOOOo_2;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.inmobi.media.Y5;
import com.inmobi.media.hj;

import iot.discovery.NsdDiscovery;

import org.webrtc.EglBase14Impl;

public final class CleanupTask implements Runnable {
    /**
     * Fixed at construction; values other than 0 to 3 fall to the default branch.
     */
    public final int taskId;

    public CleanupTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0: {
                // The shared static is read once, so the null check and stopDiscovery see the same
                // instance; the field is cleared afterwards even when it was already null.
                NsdDiscovery discovery = IotDiscovery.networkMonitor;
                if (discovery != null) {
                    discovery.stopDiscovery();
                }
                IotDiscovery.networkMonitor = null;
                return;
            }
            case 1:
                Y5.F();
                break;
            case 2:
                hj.c();
                break;
            case 3: {
                try {
                    CastContext context = CastController.castContext;
                    // A missing cast context or session manager skips ending the session; passing
                    // true also asks the receiver to stop casting.
                    SessionManager manager = context != null ? context.getSessionManager() : null;
                    if (manager != null) {
                        manager.endCurrentSession(true);
                    }
                } catch (Exception e) {
                    // A failure to end the session is logged rather than thrown, so the remaining
                    // cleanup still runs.
                    LogHelper.logJoined("endCurrentSession failed: ", e.getMessage(), Logger2.INSTANCE, "ChromecastController");
                }
                // Each call runs only while CastController.mediaRouter is non-null, and the field
                // is checked again before the second call.
                if (CastController.mediaRouter != null) {
                    OooOOOo_2.OooOO0o(2);
                }
                if (CastController.mediaRouter != null) {
                    OooOOOo_2.OooOO0o(3);
                }
                // The session reference is cleared last, whether or not ending the session
                // succeeded.
                CastController.castSession = null;
                return;
            }
            default:
                EglBase14Impl.EglConnection.OooO0O0();
                break;
        }
    }
}
