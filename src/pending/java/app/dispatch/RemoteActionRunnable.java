/*
 * Runs one queued action chosen by kind: 0 delivers a result carrying a SendIntentException to a
 * task slot, 1 sends a remote key press over HTTPS to a device at an IP address, and any other
 * kind hands a bitmap and code to i.a. A constructor sets every field once and run only reads
 * them, so target and extra must have the types their kind expects.
 */
package app.dispatch;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;

import com.common.impl.amazon.https.TokenCache;
import com.vungle.ads.internal.util.i;
import com.vungle.ads.internal.util.j;

import java.io.Serializable;
import java.util.HashMap;

import app.dispatch5.DispatchFunction;
import app.remote3.HttpClient2;
import app.remote3.RemoteController;
import app.ui4.Logger2;
import oO00OOoo.OooOO0o_2;

public final class RemoteActionRunnable implements Runnable {
    public final int kind;
    public final int code;
    public final Object extra;
    public final Object target;

    /**
     * Always builds kind 2, which run sends to the default branch.
     */
    public RemoteActionRunnable(j target, Bitmap bitmap, int code) {
        this.kind = 2;
        this.target = target;
        this.extra = bitmap;
        this.code = code;
    }

    /**
     * The caller picks kind n2; for kind 1 the target is the IP string, n the key code and
     * serializable the key for the token lookup.
     */
    public RemoteActionRunnable(Object object, int n, Serializable serializable, int n2) {
        this.kind = n2;
        this.target = object;
        this.code = n;
        this.extra = serializable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Result code 0 is Activity.RESULT_CANCELED; the action and extra keys are those
                // the androidx intent-sender result contract reads.
                Intent intent = new Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                                (IntentSender.SendIntentException) this.extra);
                ((AdContext.TaskSlot) this.target).deliver(this.code, 0, intent);
                return;
            }
            case 1: {
                String ip = (String) this.target;
                int keyCode = this.code;
                String message = "sendKey ip=" + ip + " key=" + keyCode;
                Logger2.logDebug("HttpsRemoteController", message);
                String action;
                // Maps Android KeyEvent codes to action names, e.g. 24 (KEYCODE_VOLUME_UP) becomes
                // volume_up; a code with no entry gives null.
                switch (keyCode) {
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
                        break;
                }
                // Unmapped key codes send nothing beyond the first debug log.
                if (action != null) {
                    Logger2.logDebug("HttpsRemoteController", "sendKey ".concat(action));
                    OooOO0o_2[] headers = new OooOO0o_2[3];
                    // The client token comes from TokenCache using extra as the key, and the API
                    // key from RemoteController; both go into the three request headers.
                    String token = TokenCache.INSTANCE.getToken((String) this.extra);
                    String url = dramerex.OooOOO_2.OooO0oo("https://", ip, ":8080/v1/FireTV?action=", action);
                    headers[0] = new OooOO0o_2<>("Content-Type", "application/json");
                    headers[1] = new OooOO0o_2<>("x-client-token", token);
                    String apiKey = RemoteController.apiKey;
                    headers[2] = new OooOO0o_2<>("x-api-key", apiKey);
                    HashMap map = oO00Oo00.OooOoo_2.OoooO00(headers);
                    // The reply goes to a DispatchFunction of kind 6 bound to the same ip.
                    HttpClient2.INSTANCE.request(false, url, map, null, new DispatchFunction(6, ip));
                }
                return;
            }
            default: {
                // Kind 2 and every unlisted kind cast extra to Bitmap and target to j before
                // calling i.a.
                Bitmap bitmap = (Bitmap) this.extra;
                int value = this.code;
                i.a((j) this.target, bitmap, value);
                return;
            }
        }
    }
}
