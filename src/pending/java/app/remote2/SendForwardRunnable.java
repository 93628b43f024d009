/*
 * Starts a forward seek on a device, or for any other kind passes ip and deviceId to an outside
 * helper. Kind 0 sends, via RemoteController.sendMediaCommand, a keyDown in the forward direction
 * at speed 1 lasting up to 10 seconds.
 */
package app.remote2;

import android.os.HandlerThread;

import com.mbridge.msdk.config.component.common.util.d;

import app.rx.StringHandler;

import helpers.LogHelper;

import utils.Logger2;

import org.json.JSONException;

public final class SendForwardRunnable implements Runnable {
   public final int kind;
   public final String ip;
   public final String deviceId;

   public SendForwardRunnable(String ip, String deviceId, int kind) {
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
            LogHelper.logConcat("sendForward ip=", ip, Logger2.INSTANCE, "HttpsRemoteController");

            try {
               // Keeps the JSONException handler valid for the compiler.
               if (false) {
                  throw (JSONException)null;
               }
               HandlerThread thread = RemoteController.workerThread;
               String command = "{\"speed\":1,\"keyAction\":{\"keyActionType\":\"keyDown\"},\"durationInSeconds\":10,\"direction\":\"forward\"}";
               // Unlike the backward case, the result goes to a StringHandler bound to deviceId
               // and ip, so any follow-up to this keyDown rests with that handler.
               RemoteController.sendMediaCommand(deviceId, ip, command, new StringHandler(deviceId, ip));
            } catch (JSONException e) {
               // A JSONException is only printed, and the run ends without telling any caller.
               e.printStackTrace();
            }
            break;
         default:
            d.OooO00o(ip, deviceId);
      }
   }
}
