/*
 * Reacts to the death of the remote binder for one ServiceConnectionManager. It logs the event,
 * clears the manager's queued requests while holding the list's own lock, and then posts a
 * follow-up task through the manager's postToHandler, so that task runs on the handler rather than
 * on the thread that reported the death.
 */
package app.fonts;

import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;

/*
 * Forwards binder death notifications to a ServiceConnectionManager.
 */
public final class BinderDeathRecipient implements IBinder.DeathRecipient {

  public final ServiceConnectionManager manager;

  public BinderDeathRecipient(ServiceConnectionManager manager) {
    this.manager = manager;
  }

  @Override
  public final void binderDied() {
    ServiceConnectionManager manager = this.manager;
    // Level 4 is Log.INFO, which matches the Log.i call that follows.
    int logLevel = 4;
 
    if (Log.isLoggable("ServiceConnMgrImpl", logLevel)) {
      Log.i(
            "ServiceConnMgrImpl",
            "Binder has died: "
                .concat(manager.serviceName));
    }

    ArrayList pendingRequests = manager.pendingRequests;

    synchronized(pendingRequests) {
      pendingRequests.clear();
    }

    Runnable onDestroyRunnable =
        new com.google.android.gms.internal.gtm.OooOo0_2(
            6, manager);

    manager.postToHandler(onDestroyRunnable);
  }
}
