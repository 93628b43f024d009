/*
 * Callback that continues a remote key sequence once an earlier step reports back, with kind
 * choosing how value is read. Kind 0 treats value as an Integer: any result other than -1 drains
 * the device's queued commands, while -1 posts a cleanup task to the main handler after 200 ms.
 * Other kinds treat value as a Boolean success flag, and a null value throws on unboxing.
 */
package app.firetv;

import android.os.HandlerThread;

import com.dalvevan.lg.remote.receiver.roku.RokuCleanupRunnable;

import app.remote2.RemoteController;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import utils.MainHandler;

public final class KeyUpCallback implements Function1 {
   public final int kind;
   public final String deviceId;
   public final String ip;

   public KeyUpCallback(String deviceId, String ip, int kind) {
      this.kind = kind;
      this.deviceId = deviceId;
      this.ip = ip;
   }

   @Override
   public final Object invoke(Object value) {
      String deviceId = this.deviceId;
      String ip = this.ip;
      switch (this.kind) {
         case 0:
            if (-1 != (Integer)value) {
               FireTvController.INSTANCE.drainCommandQueue(deviceId, ip);
            } else {
               RokuCleanupRunnable cleanup = new RokuCleanupRunnable(3);
               MainHandler.handler.postDelayed(cleanup, 200L);
            }
            return Unit.INSTANCE;
         default:
            Boolean success = (Boolean)value;
            if (success) {
               HandlerThread thread = RemoteController.workerThread;
               // A true result sends the keyUp that matches a back keyDown, releasing the held
               // key. A false result sends nothing.
               RemoteController.sendMediaCommand(deviceId, ip, "{\"keyAction\":{\"keyActionType\":\"keyUp\"},\"direction\":\"back\"}", (Function1)null);
            }

            return Unit.INSTANCE;
      }
   }
}
