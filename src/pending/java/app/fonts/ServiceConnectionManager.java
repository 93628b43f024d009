/*
 * Holds the state of one remote service connection. That state is the service name and bind
 * intent, a factory that adapts an IBinder, queued requests, state listeners, and a handler
 * obtained through zzj.OooO00o from an IndexedSupplier keyed by the name. Tasks are sent to that
 * handler wrapped in RunnableWrapper. The BinderDeathRecipient created here clears the queue and
 * posts through postToHandler when the binder dies.
 */
package app.fonts;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IInterface;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.o00o0OO_2;
import com.google.android.gms.internal.playcore_hsdp.zzg;
import com.google.android.gms.internal.playcore_hsdp.zzj;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ads3.RunnableWrapper;
import app.common.IndexedSupplier;

@SuppressWarnings("rawtypes")
public final class ServiceConnectionManager {
  public final Context context;
  public final String serviceName;
  public final Intent serviceIntent;
  public final BinderInterfaceFactory binderConverter;
  public final ArrayList pendingRequests = new ArrayList();
  /**
   * Copy-on-write, so listeners can be added or removed while notifyDisconnected iterates without
   * a ConcurrentModificationException.
   */
  public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
  public final zzg handler;
  public final BinderDeathRecipient deathRecipient;

  @Nullable public ServiceConnectedTask connectionHolder;

  @Nullable
  public IInterface service;

  public boolean isBound;
  
  public ServiceConnectionManager(Context context, String serviceName,
      Intent serviceIntent, BinderInterfaceFactory converter) {
    
    this.context = context;
    this.serviceName = serviceName;
    this.serviceIntent = serviceIntent;
    this.binderConverter = converter;
    this.handler =
        zzj.OooO00o(
            new IndexedSupplier(
                5, serviceName));

    this.deathRecipient = new BinderDeathRecipient(this);
  }

  public final void postTask(Runnable task) {
    // The caller's task is posted wrapped in an o00o0OO_2 that also holds this manager, not on its
    // own.
    this.postToHandler(
        new o00o0OO_2(
            6, this, task));
  }

  public final void notifyDisconnected() {
    CopyOnWriteArrayList stateListeners = this.listeners;
    Iterator stateListenerIterator = stateListeners.iterator();

    while (stateListenerIterator.hasNext()) {
      ServiceStateListener listener = (ServiceStateListener) stateListenerIterator.next();
      listener.onDisconnected();
    }
  }

  /**
   * Both postTask and the death recipient end up here. Each task is wrapped in a RunnableWrapper
   * and posted to the Handler that the zzg returns from OooO00o().
   */
  public final void postToHandler(Runnable task) {
    final zzg handler = this.handler;
    ((Handler) handler.OooO00o()).post(new RunnableWrapper(1, task));
  }
}
