/*
 * Deferred action on one device, chosen by kind. Kind 0 disconnects deviceId through
 * RemoteController and returns Unit, while any other kind returns whatever an outside helper
 * yields for deviceId.
 */
package app.remote2;

import android.os.HandlerThread;

import com.inmobi.media.Ej;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class StopOrWaitCallable implements Function0 {
   public final String deviceId;
   public final int kind;

   public StopOrWaitCallable(String deviceId, int kind) {
      this.kind = kind;
      this.deviceId = deviceId;
   }

   @Override
   public final Object invoke() {
      String deviceId = this.deviceId;
      switch (this.kind) {
         case 0:
            HandlerThread thread = RemoteController.workerThread;
            RemoteController.disconnect(deviceId);
            return Unit.INSTANCE;
         default:
            return Ej.m(deviceId);
      }
   }
}
