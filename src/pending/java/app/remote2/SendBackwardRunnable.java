/*
 * Starts a backward seek on a device, or for any other kind hands ip and deviceId to an outside
 * helper. Kind 0 sends, through RemoteController.sendMediaCommand, a keyDown in the back direction
 * at speed 1 lasting up to 10 seconds.
 */
package app.remote2;

import android.os.HandlerThread;

import com.mbridge.msdk.config.component.common.util.c;

import org.json.JSONException;

import app.firetv.KeyUpCallback;

import helpers.LogHelper;

import utils.Logger2;

public final class SendBackwardRunnable implements Runnable {
   public final int kind;
   public final String ip;
   public final String deviceId;

   public SendBackwardRunnable(String ip, String deviceId, int kind) {
      this.kind = kind;
      this.ip = ip;
      this.deviceId = deviceId;
   }

   @Override
   public final void run() {
      String deviceId = this.deviceId;
      String ip = this.ip;
      switch (this.kind) {
         case 0:
            LogHelper.logConcat("sendBackward ip=", ip, Logger2.INSTANCE, "HttpsRemoteController");

            try {
               // Keeps the JSONException handler valid for the compiler.
               if (false) {
                  throw (JSONException)null;
               }
               HandlerThread thread = RemoteController.workerThread;
               String command = "{\"speed\":1,\"keyAction\":{\"keyActionType\":\"keyDown\"},\"durationInSeconds\":10,\"direction\":\"back\"}";
               // KeyUpCallback kind 1 follows a successful send with the matching keyUp, which
               // releases the held key. A failed send leads to no keyUp.
               RemoteController.sendMediaCommand(deviceId, ip, command, new KeyUpCallback(deviceId, ip, 1));
            } catch (JSONException e) {
               // A JSONException is only printed, and the run ends without telling any caller.
               e.printStackTrace();
            }
            break;
         default:
            c.OooO00o(ip, deviceId);
      }
   }
}
