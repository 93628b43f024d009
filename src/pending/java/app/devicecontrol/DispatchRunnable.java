/*
 * Runs one of three deferred actions picked by kind, with arg cast to the type that kind expects.
 * An arg of the wrong type throws ClassCastException.
 */
package app.devicecontrol;

import android.os.Handler;

import taldazo.DeviceUpdate;

import com.vungle.ads.internal.util.z;

import dispatch.DispatchTarget;

import kotlin.jvm.functions.Function0;

import tasks.ListenerBridge;

public final class DispatchRunnable implements Runnable {
   public final int kind;
   public final Object arg;

   public DispatchRunnable(int kind, Object arg) {
      this.kind = kind;
      this.arg = arg;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            Handler handler = DeviceControl.mainHandler;
            DeviceUpdate update = (DeviceUpdate)this.arg;
            DeviceControl.handleDeviceUpdate(update, update.state);
            return;
         case 1:
            DispatchTarget target = (DispatchTarget)this.arg;
            target.getClass();
            // The target is not run here. A bridge of kind 7 wrapping it is posted to the target's
            // own dispatcher and runs whenever that dispatcher processes it.
            ListenerBridge bridge = new ListenerBridge(7, target);
            target.dispatcher.post(bridge);
            return;
         default:
            z.b((Function0)this.arg);
      }
   }
}
