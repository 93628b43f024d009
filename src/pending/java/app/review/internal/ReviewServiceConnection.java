/*
 * Manages one connection to the in-app review service. Work enters through runWhenBound, which
 * runs it at once when a binder is held and no bind is pending, and otherwise queues it in
 * pendingTasks and starts bindService. The bound flag marks a bind in progress and binder holds
 * the connected interface. UnbindTask and UnlinkDeathTask reset these fields. Instances with the
 * same service name share one background Handler through the static map.
 */
package app.review.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.internal.zzu;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReviewServiceConnection {

  /**
   * Shared by every instance and keyed by service name; getHandler guards it with synchronized.
   */
  public static final HashMap handlers = new HashMap();

  public final Context context;
  public boolean bound;
  public final ServiceLogger logger;
  public final String serviceName;
  public final Intent serviceIntent;
  public final WeakReference weakSelf;
  public final ArrayList pendingTasks = new ArrayList();
  public final HashSet taskCompletionSources = new HashSet();
  public final Object lock = new Object();
  public final binding.BinderDeathRecipient unlinkDeathRecipient = new binding.BinderDeathRecipient(1, this);
  /**
   * Counts calls still using the connection; UnbindTask decrements it and unbinds only when it
   * reaches zero.
   */
  public final AtomicInteger bindCount = new AtomicInteger(0);
  @Nullable
  public IReviewService binder;
  @Nullable
  public ServiceBinding serviceConnection;

  public ReviewServiceConnection(Context context, ServiceLogger logger, Intent serviceIntent) {
    this.serviceName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
    this.context = context;
    this.logger = logger;
    this.serviceIntent = serviceIntent;
    this.weakSelf = new WeakReference(null);
  }

  // Runs the task right away when connected; otherwise queues it and binds on demand.
  public static void runWhenBound(ReviewServiceConnection reviewServiceConnection,
      playcore.ServiceTask task) {
    // There is no binder and no bind in progress. The task is queued before binding so that a
    // failed bind also fails it. The 1 passed to bindService is Context.BIND_AUTO_CREATE.
    if (reviewServiceConnection.binder == null && !reviewServiceConnection.bound) {
      reviewServiceConnection.logger.log("Initiate binding to the service.");
      reviewServiceConnection.pendingTasks.add(task);
      ServiceBinding serviceBinding = new ServiceBinding(0, reviewServiceConnection);
      reviewServiceConnection.serviceConnection = serviceBinding;
      // bound is set before bindService, so calls arriving meanwhile take the waiting branch
      // instead of starting a second bind.
      reviewServiceConnection.bound = true;
      if (reviewServiceConnection.context.bindService(reviewServiceConnection.serviceIntent,
          serviceBinding, 1)) {
        return;
      }
      // bindService returned false. The flag is cleared and every queued task is handed a zzu
      // exception through its completion source's OooO0OO. Tasks without a source are dropped, and
      // the queue is emptied.
      reviewServiceConnection.logger.log("Failed to bind to the service.");
      reviewServiceConnection.bound = false;
      Iterator it = reviewServiceConnection.pendingTasks.iterator();
      while (it.hasNext()) {
        ReviewTaskRunnable reviewTaskRunnable = (ReviewTaskRunnable) it.next();
        zzu exception = new zzu();
        TaskCompletionSource tcs = reviewTaskRunnable.completionSource;
        if (tcs != null) {
          tcs.OooO0OO(exception);
        }
      }
      reviewServiceConnection.pendingTasks.clear();
      return;
    }
    // While a bind is pending the task waits in pendingTasks. Otherwise a binder is present and
    // the task runs on the calling thread.
    if (reviewServiceConnection.bound) {
      reviewServiceConnection.logger.log("Waiting to bind to the service.");
      reviewServiceConnection.pendingTasks.add(task);
    } else {
      task.run();
    }
  }

  /**
   * The first call for a name starts a HandlerThread at priority 10, which is
   * Process.THREAD_PRIORITY_BACKGROUND. Later calls reuse its Handler, so all instances share one
   * thread per service name.
   */
  public final Handler getHandler() {
    Handler handler;
    HashMap handlerMap = handlers;
    synchronized (handlerMap) {
      if (!handlerMap.containsKey(this.serviceName)) {
        HandlerThread handlerThread = new HandlerThread(this.serviceName, 10);
        handlerThread.start();
        Handler handler2 = new Handler(handlerThread.getLooper());
        handlerMap.put(this.serviceName, handler2);
      }
      handler = (Handler) handlerMap.get(this.serviceName);
    }
    return handler;
  }


  /**
   * Hands each stored completion source a RemoteException reading the service name plus " : Binder
   * has died." through OooO0OO. The set is then cleared so no source is handed one twice.
   */
  public final void notifyBinderDied() {
    HashSet hashSet = this.taskCompletionSources;
    Iterator it = hashSet.iterator();
    while (it.hasNext()) {
      TaskCompletionSource taskCompletionSource = (TaskCompletionSource) it.next();
      String str = this.serviceName;
      String valueOf = String.valueOf(str);
      taskCompletionSource.OooO0OO(new RemoteException(valueOf.concat(" : Binder has died.")));
    }
    hashSet.clear();
  }
}
