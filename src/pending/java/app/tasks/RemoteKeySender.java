/*
 * Defers either a scroll-percentage callback or a remote key press, chosen by type. Type 0 passes
 * the keyCode and a Bundle to the listener. Any other type treats target as a device IP string and
 * tokenKey as a token cache key, maps the key code to an action name and sends an HTTPS request
 * through the shared HttpRemoteClient.
 */
package app.tasks;

import android.os.Bundle;

import com.common.impl.amazon.https.TokenCache;
import com.inmobi.media.ik;

import java.util.HashMap;

import app.crypto.serialization.KeyProtoSerialization;
import app.log.Logger2;
import app.pair.KeyValue;
import app.remote2.HttpRemoteClient;
import app.remote2.RemoteController;
import app.ui.neumorphic.KeySendLambda;

import collection.BorderStroke;

public final class RemoteKeySender implements Runnable {
   public final int type;
   public final Object target;
   public final int keyCode;
   public final Object tokenKey;

   /**
    * Arguments are keyCode, type, target and tokenKey in that order; swapping the first two ints
    * still compiles but selects the wrong branch.
    */
   public RemoteKeySender(int keyCode, int type, Object target, Object tokenKey) {
      this.type = type;
      this.target = target;
      this.keyCode = keyCode;
      this.tokenKey = tokenKey;
   }

   @Override
   public final void run() {
      switch(this.type) {
         case 0:
            ((ik)this.target).onGreatestScrollPercentageIncreased(this.keyCode, (Bundle)this.tokenKey);
            break;
         default:
            String ip = (String)this.target;
            int keyCode = this.keyCode;
            Logger2.log("HttpsRemoteController", "sendKey ip=" + ip + " key=" + keyCode);
            // Maps Android key codes to Fire TV remote actions; unknown codes send nothing.
            String action;
            switch(keyCode) {
               case 3:
                  action = "home";
                  break;
               case 4:
                  action = "back";
                  break;
               case 19:
                  action = "dpad_up";
                  break;
               case 20:
                  action = "dpad_down";
                  break;
               case 21:
                  action = "dpad_left";
                  break;
               case 22:
                  action = "dpad_right";
                  break;
               case 24:
                  action = "volume_up";
                  break;
               case 25:
                  action = "volume_down";
                  break;
               case 26:
                  action = "sleep";
                  break;
               case 66:
                  action = "select";
                  break;
               case 82:
                  action = "menu";
                  break;
               case 164:
                  action = "mute";
                  break;
               default:
                  action = null;
            }

            // For example, keyCode 19 yields dpad_up and a URL on port 8080 ending in
            // ?action=dpad_up. A code outside the table writes only the first log line and sends
            // nothing.
            if (action != null) {
               Logger2.log("HttpsRemoteController", "sendKey ".concat(action));
               // The token is looked up in TokenCache with tokenKey on every press, and the API
               // key is read from RemoteController.lastMessage at send time, so both reflect their
               // current values.
               String token = TokenCache.INSTANCE.getToken((String)this.tokenKey);
               String url = KeyProtoSerialization.concatStrings("https://", ip, ":8080/v1/FireTV?action=", action);
               KeyValue[] headers = new KeyValue[3];
               headers[0] = new KeyValue<>("Content-Type", "application/json");
               headers[1] = new KeyValue<>("x-client-token", token);
               String apiKey = RemoteController.lastMessage;
               headers[2] = new KeyValue<>("x-api-key", apiKey);
               HashMap map = BorderStroke.toMap(headers);
               // The three headers become a map before sending; false and null are passed as the
               // first and fourth arguments, and a KeySendLambda built with the same IP is the
               // last argument.
               HttpRemoteClient.INSTANCE.send(false, url, map, null, new KeySendLambda(ip));
            }
      }
   }
}
