/*
 * Completes a service connection under the owner's lock. It wraps the binder as the owner's
 * messenger, marks the state connected and hands the owner to a ConnectionDispatchTask on the
 * dispatcher's executor.
 */
package app.messaging;

import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceConnectedTask implements Runnable {
  public final ServiceConnectionState owner;
  public final IBinder binder;

  public ServiceConnectedTask(ServiceConnectionState owner, IBinder binder) {
    this.owner = owner;
    this.binder = binder;
  }

  @Override
  public final void run() {
    IBinder binder = this.binder;
    ServiceConnectionState owner = this.owner;
    synchronized (owner) {
      // A null binder, or a RemoteException while wrapping it, fails the owner before the state is
      // set to connected.
      if (binder == null) {
        owner.fail("Null service connection");
        return;
      }
      try {
        owner.messenger = new MessengerWrapper(binder);
      } catch (RemoteException e) {
        owner.fail(e.getMessage());
        return;
      }

      // 2: connected
      owner.state = 2;
      owner.dispatcher.executor.execute(new ConnectionDispatchTask(owner));
    }
  }
}
