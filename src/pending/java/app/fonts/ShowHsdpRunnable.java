/*
 * Calls show on the service's connected HsdpServiceProxy, passing the caller's package name, the
 * stored action, data and extras, and the service's OooO0Oo. Remote failures are logged, not
 * rethrown.
 */
package app.fonts;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import app.binder.HsdpServiceProxy;

public final class ShowHsdpRunnable implements Runnable {
  public final com.google.android.play.core.hsdp.service.OooO0OO_2 service;
  public final String action;
  public final String data;
  public final Bundle extras;

  public ShowHsdpRunnable(
        com.google.android.play.core.hsdp.service.OooO0OO_2 service,
        String action,
        String data,
        Bundle extras) {
    
    this.service = service;
    this.action = action;
    this.data = data;
    this.extras = extras;
  }

  @Override
  public final void run() {
    com.google.android.play.core.hsdp.service.OooO0OO_2 service = this.service;

    try {
      HsdpServiceProxy proxy = (HsdpServiceProxy) service.OooO0O0.service;

      // If no proxy is connected yet, the request is dropped without any log.
      if (proxy != null) {
        proxy.show(
            service.OooO00o.getPackageName(),
            this.action, this.data, this.extras, service.OooO0Oo);
      }
    } catch (DeadObjectException e) {
      // DeadObjectException is a subclass of RemoteException, so it has to be caught first to get
      // its own log message.
      Log.e("HsdpClientImpl", "hsdpService is dead", e);
    } catch (RemoteException e) {
      Log.e("HsdpClientImpl", "Failed to call hsdpService.show", e);
    }
  }
}
