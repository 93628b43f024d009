/*
 * Runs one of two network actions for a device address given as input, selected by kind. The PIN
 * request builds a JSON body with headers that carry the stored API key and hands it to
 * HttpClient2. The reply from HttpClient2 goes to a RemoteActionHandler.
 */
package app.cast3

import app.compose.functions.RemoteActionHandler
import app.remote3.HttpClient2
import app.remote3.RemoteController
import app.ui4.Logger2
import oO00oO0O.Oooo00o_2
import oO00oO0O.OooOoO_2
import org.json.JSONException
import org.json.JSONObject

/**
 * Kind 0 passes the address to [UniversalDeviceManager]; any other kind asks the
 * Fire TV at that address over HTTPS to display its pairing PIN.
 */
class RemoteRequestTask(
    val input: String,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> UniversalDeviceManager.removeDevice(input)
            else -> {
        Logger2.logDebug("HttpsRemoteController", "requestPin ip=$input")
        val url = "https://$input:8080/v1/FireTV/pin/display"
        // The key sent as x-api-key is whatever RemoteController.lastMessage holds at the moment
        // this runs.
        val apiKey = RemoteController.lastMessage
        val mediaTypeJson = OooOoO_2.OooO0O0("application/json; charset=utf-8")
        val headers = hashMapOf(
            "Content-Type" to "application/json; charset=utf-8",
            "x-api-key" to apiKey
        )
        // If put throws, the stack trace is printed and the object is serialized as it stands.
        val body = JSONObject().apply {
            try {
                put("friendlyName", "Example Remote's Fire TV")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }.toString().let { Oooo00o_2.OooO00o(it, mediaTypeJson) }
        // The reply is handled by a RemoteActionHandler built with 3 and the same address.
        HttpClient2.request(
            false,
            url,
            headers,
            body,
            RemoteActionHandler(3, input)
        )
            }
        }
    }
}
