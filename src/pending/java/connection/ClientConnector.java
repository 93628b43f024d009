/*
 * Plays one of two unrelated roles, chosen by the constructor, and reuses the same five Object
 * fields for both. In the provider role, get() reads one value from each stored provider and
 * holder to build a new Connection. In the connection role, the constructor starts a HandlerThread
 * and connects a GMS client on its looper, with this object as both connection and failure
 * listener. onConnected then makes one binder call with the two strings and puts the response into
 * the queue. Every failure or suspension callback puts a fallback value into the queue instead.
 */
package connection;

import dramerex.er0;
import dramerex.fh;
import dramerex.fs;
import dramerex.lz0;
import dramerex.np1;
import dramerex.o00ooO0_2;
import dramerex.o0OOOooO_2;
import dramerex.o0OoOoO_2;
import dramerex.o0o00OoO_2;
import dramerex.pz0;
import dramerex.rz0;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.Parcel;
import android.os.Parcelable;

import app.factory.Config;
import app.factory.Kits;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

import core.Component;
import holder.InstanceHolder;
import app.inject.InstanceFactory;
import javax.inject.Provider;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Either a factory for {@link Connection} or a GMS client connection that posts one result to a
 * queue; the fields hold the values of whichever constructor was used.
 */
public final class ClientConnector implements BaseGmsClient.BaseConnectionCallbacks,
    BaseGmsClient.BaseOnConnectionFailedListener, InstanceFactory {
  /**
   * Field meaning depends on the constructor: for a connection they hold the two request strings,
   * the HandlerThread, the client and the result queue; for a factory they hold the providers and
   * the component holder.
   */
  public final Object firstArgument;
  public final Object secondArgument;
  public final Object thread;
  public final Object client;
  public final Object queue;

  public ClientConnector(Context context, String firstArgument, String secondArgument) {
    this.firstArgument = firstArgument;
    this.secondArgument = secondArgument;
    HandlerThread handlerThread = new HandlerThread("GassClient");
    this.thread = handlerThread;
    // The thread must be started first, because getLooper returns null for a thread that has not
    // started.
    handlerThread.start();
    lz0 gmsClient = new lz0(9200000, context, handlerThread.getLooper(), this, this);
    this.client = gmsClient;
    // The queue is set before connecting, because the callbacks read this.queue and can run on the
    // handler thread as soon as connecting begins.
    this.queue = new LinkedBlockingQueue();
    gmsClient.checkAvailabilityAndConnect();
  }

  public ClientConnector(Provider configProvider, InstanceHolder componentHolder,
      Provider kitsProvider, Provider settingsProvider, Provider monitorProvider) {
    this.client = configProvider;
    this.thread = componentHolder;
    this.firstArgument = kitsProvider;
    this.secondArgument = settingsProvider;
    this.queue = monitorProvider;
  }

  @Override
  public Object get() {
    Config config = (Config) ((Provider) this.client).get();
    // The component is read from the holder at each call, not captured at construction.
    Component component = (Component) ((InstanceHolder) this.thread).instance;
    Kits kits = (Kits) ((Provider) this.firstArgument).get();
    ConnectionSettings settings = (ConnectionSettings) ((Provider) this.secondArgument).get();
    ConnectionMonitor monitor = (ConnectionMonitor) ((Provider) this.queue).get();
    return new Connection(config, component, kits, settings, monitor);
  }

  @Override
  public void onConnected(Bundle bundle) {
    HandlerThread handlerThread = (HandlerThread) this.thread;
    LinkedBlockingQueue resultQueue = (LinkedBlockingQueue) this.queue;
    BaseGmsClient gmsClient = (lz0) this.client;
    o0OOOooO_2 service = null;

    try {
      // If getService throws, service stays null and the failure branch below runs.
      service = (o0OOOooO_2) gmsClient.getService();
    } catch (IllegalStateException | DeadObjectException e) {
    }

    if (service != null) {
      try {
        pz0 request = new pz0(1, (String) this.firstArgument, (String) this.secondArgument);
        fs binder = (o0OoOoO_2) service;
        // The request parcel holds the interface token, then 1 to mark a non-null request, then
        // the request fields.
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(binder.b);
        int unused = o00ooO0_2.OooO00o;
        data.writeInt(1);
        request.writeToParcel(data, 0);
        Parcel reply = binder.a(data, 1);
        Parcelable.Creator<rz0> creator = rz0.CREATOR;
        // A leading 0 in the reply means no response object was returned.
        rz0 response = (rz0) (reply.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(reply));
        reply.recycle();
        // When b is unset it is parsed from c, and c is cleared; parse failures become
        // IllegalStateException, which the outer catch turns into the fallback.
        if (response.b == null) {
          try {
            response.b = fh.a(response.c, er0.a());
            response.c = null;
          } catch (np1 | NullPointerException e) {
            throw new IllegalStateException(e);
          }
        }
        response.a();
        resultQueue.put(response.b);
      } catch (Throwable e) {
        // Post a fallback result so that the queue is never left empty.
        try {
          o0o00OoO_2 fallback = fh.D();
          fallback.OooO00o(32768L);
          resultQueue.put((fh) fallback.b());
        } catch (InterruptedException e1) {
        }
      } finally {
        // Runs on success and failure alike, so each connection serves a single request and then
        // releases the client and its thread.
        if (gmsClient != null && (gmsClient.isConnected() || gmsClient.isConnecting())) {
          gmsClient.disconnect();
        }
        handlerThread.quit();
      }
    } else {
      // A missing service is treated as a connection failure, which posts the fallback.
      onConnectionFailed(null);
      if (gmsClient.isConnected() || gmsClient.isConnecting()) {
        gmsClient.disconnect();
      }
      handlerThread.quit();
    }
  }

  @Override
  public void onConnectionSuspended(int cause) {
    // Posts the same fallback as a failure, but does not disconnect the client or quit the thread.
    try {
      LinkedBlockingQueue resultQueue = (LinkedBlockingQueue) this.queue;
      o0o00OoO_2 fallback = fh.D();
      fallback.OooO00o(32768L);
      resultQueue.put((fh) fallback.b());
    } catch (InterruptedException e) {
    }

  }

  @Override
  public void onConnectionFailed(ConnectionResult result) {
    // The result argument is never read, so the null passed from onConnected is accepted.
    try {
      LinkedBlockingQueue resultQueue = (LinkedBlockingQueue) this.queue;
      o0o00OoO_2 fallback = fh.D();
      fallback.OooO00o(32768L);
      resultQueue.put((fh) fallback.b());
    } catch (InterruptedException e) {
    }

  }
}
