/*
 * Runs one of two device requests chosen by kind against ip, with deviceId selecting the stored
 * credentials. Kind 0 sends play: an HTTPS request to the media endpoint on port 8080 carrying the
 * JSON content type, the device's client token from TokenCache and the api key from
 * RemoteController.lastMessage. A ComposeLambdaDispatcher bound to ip handles the answer. Any
 * other kind starts a connection over plain HTTP.
 */
package app.remote2;

import android.os.HandlerThread;

import com.common.impl.amazon.https.TokenCache;

import java.util.HashMap;

import app.cast.ui.ComposeLambdaDispatcher;

import app.compose.sort.RemoteActionLambda;

import app.service.MediaRendererFilter;

import basics.KeyValue;

import collection.MapUtils;

import crypto.serialization.AeadKeySerializer;

import events.DeviceEvent;
import events.DeviceStatus;

import helpers.LogHelper;

import utils.Logger2;

public final class PlayOrConnectRunnable implements Runnable {
   public final int kind;
   public final String ip;
   public final String deviceId;

   public PlayOrConnectRunnable(String ip, String deviceId, int kind) {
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
            LogHelper.logConcat("sendPlay ip=", ip, Logger2.INSTANCE, "HttpsRemoteController");
            KeyValue[] headers = new KeyValue[3];
            String token = TokenCache.INSTANCE.getToken(deviceId);
            String playUrl = AeadKeySerializer.concatThree("https://", ip, ":8080/v1/media?action=play");
            headers[0] = new KeyValue<>("Content-Type", "application/json");
            headers[1] = new KeyValue<>("x-client-token", token);
            headers[2] = new KeyValue<>("x-api-key", RemoteController.lastMessage);
            HashMap headerMap = MapUtils.hashMapOf(headers);
            HttpRemoteClient.INSTANCE.send(false, playUrl, headerMap, null, new ComposeLambdaDispatcher(4, ip));
            break;
         default:
            HandlerThread thread = RemoteController.workerThread;
            DeviceEvent.EventType eventType = DeviceEvent.EventType.DEVICE_STATUS;
            DeviceStatus status = DeviceStatus.CONNECTING;
            // CONNECTING is dispatched before the request leaves, so listeners see the attempt
            // even if no reply ever arrives. The outcome is left to the RemoteActionLambda built
            // with ip and deviceId.
            RemoteController.dispatchEvent(ip, eventType, status, null);
            StringBuilder builder = new StringBuilder("http://");
            String connectUrl = MediaRendererFilter.append(builder, ip, ":8009/apps/FireTVRemote");
            // This request carries no headers, so no token or api key is needed for it.
            HttpRemoteClient.INSTANCE.send(false, connectUrl, null, null, new RemoteActionLambda(3, ip, deviceId));
      }
   }
}
