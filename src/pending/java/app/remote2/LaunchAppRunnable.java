/*
 * Carries up to four loosely typed arguments for one of two deferred jobs chosen by kind. Kind 0
 * asks a device to launch an app. It reads the device's client token from TokenCache, builds an
 * HTTPS URL on port 8080 that ends in the app id, and attaches the JSON content type, the token
 * and the api key held in RemoteController.lastMessage. It then sends the request with a
 * TextSelectionAction that receives the ip and callback. Any other kind unpacks the fields as a
 * source, a Pair and two load objects, and forwards them to that source's dispatcher.
 */
package app.remote2;

import android.util.Pair;

import com.common.impl.amazon.https.TokenCache;
import com.google.android.exoplayer2.OooOOo_2;

import java.util.HashMap;

import mediaload.LoadData;
import mediaload.LoadEvent;

import collection.MapUtils;

import app.bridge.SdkCallbacks;

import app.remote.lambda.TextSelectionAction;

import basics.KeyValue;

import kotlin.jvm.functions.Function1;

import utils.Logger2;

public final class LaunchAppRunnable implements Runnable {
   public final int kind;
   public final Object ip;
   public final Object deviceId;
   public final Object appId;
   public final Object callback;

   public LaunchAppRunnable(Object ip, Object deviceId, int kind, Object appId, Object callback) {
      this.kind = kind;
      this.ip = ip;
      this.deviceId = deviceId;
      this.appId = appId;
      this.callback = callback;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            Logger2 logger = Logger2.INSTANCE;
            String ip = (String)this.ip;
            String message = "launchApp ip=" + ip;
            Logger2.info("HttpsRemoteController", message);
            KeyValue[] headers = new KeyValue[3];
            String token = TokenCache.INSTANCE.getToken((String)this.deviceId);
            String url = SdkCallbacks.newBuilder("https://", ip, ":8080/v1/FireTV/app/").append((String)this.appId).toString();
            headers[0] = new KeyValue<>("Content-Type", "application/json");
            headers[1] = new KeyValue<>("x-client-token", token);
            // The api key is read when the job runs, so the request carries whatever value is
            // current at that moment, not the value from when the job was queued.
            headers[2] = new KeyValue<>("x-api-key", RemoteController.lastMessage);
            HashMap headerMap = MapUtils.hashMapOf(headers);
            HttpRemoteClient.INSTANCE.send(false, url, headerMap, null, new TextSelectionAction(2, ip, (Function1)this.callback));
            break;
         default:
            com.google.android.exoplayer2.source.OooO_2 dispatcher = ((OooOOo_2.OooO00o_2)this.ip).this$0.OooO0oo;
            Pair pair = (Pair)this.deviceId;
            dispatcher.OooOOO0(
               (Integer)pair.first,
               (com.google.android.exoplayer2.source.OooO0oo_2.OooO0O0_2)pair.second,
               (LoadEvent)this.appId,
               (LoadData)this.callback
            );
      }
   }
}
