/*
 * Runnable whose type picks the work: type 0 asks the TV to verify a PIN over HTTPS on port 8080
 * and hands the reply to RemoteActionLambda, and every other type passes its three arguments to
 * i.a.
 */
package app.remote2

import app.cast.RemoteActionLambda
import com.vungle.ads.internal.downloader.e
import com.vungle.ads.internal.downloader.i
import com.vungle.ads.internal.downloader.l
import logging.Logger2
import oO0OooOo.OooOoO_2
import oO0OooOo.Oooo00o_2
import org.json.JSONException
import org.json.JSONObject

// Runs one of several unrelated tasks, selected by type.
class PinVerifyTask(
    val arg1: Any?,
    val arg2: Any?,
    val type: Int,
    val arg3: Any?,
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // These casts throw ClassCastException if type 0 is given other types; arg3 must
                // be a non-null String, while pin may be null.
                val ip = arg1 as String
                val pin = arg2 as String?
                val displayName = arg3 as String
                Logger2.log("HttpsRemoteController", "sendPin ip=$ip")
                val requestUri = "https://$ip:8080/v1/FireTV/pin/verify"
                val headers = hashMapOf(
                    "Content-Type" to "application/json; charset=utf-8",
                    "x-api-key" to RemoteController.lastMessage
                )
                val bodyJson = JSONObject()
                // With org.json, put with a null pin removes the key, so the body sent is then {}.
                try {
                    bodyJson.put("pin", pin)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val localRequestBody = Oooo00o_2.Companion.OooO00o(bodyJson.toString(), OooOoO_2.OooO00o_2.OooO0O0("application/json; charset=utf-8"))
                HttpRemoteClient.send(
                    false,
                    requestUri,
                    headers,
                    localRequestBody,
                    RemoteActionLambda(ip, displayName)
                )
            }

            else -> i.a(arg1 as i, arg2 as l, arg3 as e)
        }
    }
}
