/*
 * Runs one of two callbacks chosen by an int kind. Kind 0 applies an application status update to
 * a Cast client and notifies its listener on a change or on the first update; any other kind
 * finishes a service connection by converting the binder, notifying listeners, linking a death
 * recipient and draining queued requests.
 */
package app.connection;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.cast.internal.CastUtils;
import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzw;

import java.util.Iterator;

import app.fonts.ServiceConnectedTask;
import app.fonts.ServiceConnectionManager;
import app.fonts.ServiceStateListener;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunner(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                zzw manager = (zzw) target;
                zza info = (zza) argument;
                Logger logger = zzw.OooooOO;
                boolean changed = false;
                // When this CastUtils check on the new and stored values fails, the new value is
                // stored and counted as a change.
                if (!CastUtils.OooO0o0(info.Oooo0O0, manager.OoooO0O)) {
                    manager.OoooO0O = info.Oooo0O0;
                    changed = true;
                }
                zzw.OooooOO.OooO0O0("hasChanged=%b, mFirstApplicationStatusUpdate=%b", changed, manager.OoooOO0);
                // The listener fires on a change or on the first update; clearing the flag
                // afterwards keeps later unchanged updates silent.
                if (manager.Oooo0oO != null && (changed || manager.OoooOO0)) {
                    manager.Oooo0oO.onApplicationStatusChanged();
                }
                manager.OoooOO0 = false;
                break;
            }
            default: {
                ServiceConnectedTask task = (ServiceConnectedTask) target;
                ServiceConnectionManager mgr = task.manager;
                // The interface is set first so listeners and queued requests below can use it.
                mgr.service = (IInterface) mgr.binderConverter.asInterface((IBinder) argument);
                Log.i("ServiceConnMgrImpl", "notifyOnConnected");
                Iterator<ServiceStateListener> iterator = mgr.listeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onConnected();
                }
                if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
                    Log.i("ServiceConnMgrImpl", "linkToDeath");
                }
                // A linkToDeath failure is logged, not thrown, so queued requests still run.
                try {
                    mgr.service.asBinder().linkToDeath(mgr.deathRecipient, 0);
                } catch (RemoteException e) {
                    Log.e("ServiceConnMgrImpl", "linkToDeath failed", e);
                }
                mgr.isBound = false;
                // Queued requests run while holding the list's lock and the list is then cleared,
                // so each runs once here.
                synchronized (mgr.pendingRequests) {
                    Iterator<Runnable> iterator2 = mgr.pendingRequests.iterator();
                    while (iterator2.hasNext()) {
                        iterator2.next().run();
                    }
                    mgr.pendingRequests.clear();
                }
                break;
            }
        }
    }
}
