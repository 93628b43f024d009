/*
 * Manages the binding to the app update service and the running of update tasks. bindOrRun decides
 * for each task whether to start a bind, wait behind a bind in progress, or run at once.
 * pendingTasks, guarded by lock, holds completion sources that failPendingTasks fails with a
 * RemoteException. getHandler creates one background HandlerThread per service name when first
 * needed and shares it through a static map.
 */
package app.update2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.appupdate.internal.zzy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("rawtypes")
public final class AppUpdateServiceManager {

  /**
   * Static and keyed by service name, so every instance with the same name shares one thread.
   * Access is guarded by synchronizing on the map itself.
   */
  public static final HashMap handlerThreads = new HashMap();

  public final ArrayList pendingRequests = new ArrayList();
  public final Context context;
  public final ServiceManager serviceManager;
  public final String serviceName;
  public final Intent serviceIntent;
  @Nullable public ServiceBinder binder;
  public final HashSet pendingTasks = new HashSet();
  public final WeakReference weakSelf = new WeakReference(null);
  public final Object lock = new Object();

  public final CleanupRunnable cleanupTask =
      new CleanupRunnable(0, this);

  public @Nullable ServiceConnectionImpl connection;
  public boolean bound;

  public final AtomicInteger pendingCount = new AtomicInteger(0);

  public AppUpdateServiceManager(Context context, ServiceManager logger, Intent serviceIntent) {
    this.context = context;
    this.serviceManager = logger;
    this.serviceName = "AppUpdateService";
    this.serviceIntent = serviceIntent;
  }

  /*
   * Starts binding and queues the task, queues it while binding is in progress, or runs it once bound.
   */
  public static void bindOrRun(AppUpdateServiceManager manager, UpdateTask task) {
    ServiceBinder binder = manager.binder;
    ArrayList pendingRequests = manager.pendingRequests;
    ServiceManager logger = manager.serviceManager;

    // Neither bound nor binding yet. The task is queued first, so it is failed along with the rest
    // if bindService returns false.
    if (binder == null && !manager.bound) {
      logger.info("Initiate binding to the service.");
      pendingRequests.add(task);

      manager.connection = new ServiceConnectionImpl(manager);
      // Set before bindService is called, so a call that arrives during the attempt takes the
      // waiting branch instead of starting a second bind.
      manager.bound = true;

      if (!manager.context.bindService(
            manager.serviceIntent, manager.connection, Context.BIND_AUTO_CREATE)) {
        logger.info("Failed to bind to the service.");
        manager.bound = false;
        Iterator pendingRequestsIterator = pendingRequests.iterator();

        // Each queued task whose source is non-null gets a new zzy through OooO0OO. Tasks without
        // a source are simply dropped when the list is cleared.
        while (pendingRequestsIterator.hasNext()) {
          UpdateTask updateTask = (UpdateTask) pendingRequestsIterator.next();

          zzy zzyVar = new zzy();
          TaskCompletionSource zza = updateTask.source;
          if (zza != null) {
            zza.OooO0OO(zzyVar);
          }
        }

        pendingRequests.clear();
      }
    } else if (manager.bound) {
      logger.info("Waiting to bind to the service.");
      pendingRequests.add(task);
    } else {
      task.run();
    }
  }

  public final void cancelTask(TaskCompletionSource pendingTask) {
    Object syncRoot = this.lock;

    // The removal happens under lock, before the cancel runnable is posted to this service's
    // handler thread.
    synchronized(syncRoot) {
      this.pendingTasks.remove(pendingTask);
    }

    CancelTaskRunnable cancelTask =
        new CancelTaskRunnable(
            this);

    final Handler handler = this.getHandler();
    handler.post(cancelTask);
  }

  public final void failPendingTasks() {
    HashSet taskHashSet = this.pendingTasks;
    Iterator updateTaskIterator = taskHashSet.iterator();

    while (updateTaskIterator.hasNext()) {
      TaskCompletionSource task = ((TaskCompletionSource) updateTaskIterator.next());
      // Each task gets a RemoteException whose message is the service name plus " : Binder has
      // died.", for example "AppUpdateService : Binder has died."
      task.OooO0OO(
          new RemoteException(String.valueOf(serviceName).
              concat(" : Binder has died.")));
    }

    taskHashSet.clear();
  }

  public final Handler getHandler() {
    synchronized (handlerThreads) {
      // The first call for a name creates and starts a background-priority thread, and later calls
      // reuse its Handler.
      if (!handlerThreads.containsKey(serviceName)) {
        HandlerThread serviceThread =
            new HandlerThread(
                this.serviceName,
                Process.THREAD_PRIORITY_BACKGROUND);

        serviceThread.start();
        handlerThreads.put(this.serviceName, new Handler(serviceThread.getLooper()));
      }

      return (Handler) handlerThreads.get(this.serviceName);
    }
  }
}
