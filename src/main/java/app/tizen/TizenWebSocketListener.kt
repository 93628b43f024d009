/*
 * Reacts to a Tizen client's socket events. On open it either starts pairing at once or, when a
 * pairing token is cached, arms the client's pairing timeout. Incoming JSON events cancel that
 * timer, store any returned token and report the connection state. They also toggle search
 * availability and pass installed-app and icon replies to the client. Read timeouts, socket closes
 * and normal closes disconnect the client.
 */
package app.tizen

import app.control.PairingTokenCache
import app.ui4.Logger
import com.connectsdk.core.Util
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.TizenPairingRunnable
import okhttp3.Response as HttpResponse
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

class TizenWebSocketListener (val client: TizenRemoteClient) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: HttpResponse) {
        super.onOpen(webSocket, response)
        // With pairing off, opening the socket does nothing more.
        if (client.pairingLevel == DiscoveryManager.PairingLevel.ON) {
            val token = PairingTokenCache.getToken(client.uuid)
            if (token.isNullOrEmpty()) {
                Util.runOnUI(TizenPairingRunnable(client.tizenService))
            } else {
                // Cancelling before starting restarts the five-second countdown from the
                // beginning.
                client.pairingTimeoutTimer.cancel()
                client.pairingTimeoutTimer.start()
            }
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: HttpResponse?) {
        super.onFailure(webSocket, t, response)
        Logger.logDebug("TizenClient", t.message ?: "")
        // Failures are matched by exact message text, and any other failure is only logged.
        if (t.message ==  "Read timed out") {
            client.disconnect()
            client.tizenService?.reportConnectionFailure(t.message ?: "")
        } else if (t.message == "Socket closed") {
            client.disconnect()
            client.tizenService?.onDisconnected()
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        Logger.logDebug("TizenClient", "onMessage: $text")
        if (text.isEmpty()) {
            return
        }
        // Malformed JSON is caught and printed here and is not passed on.
        try {
            val jsonObject = JSONObject(text)
            val event = jsonObject.optString("event", "")
            // Messages without an event are ignored, and unknown events fall through the when.
            if (event.isEmpty()) return
            when (event) {
                "ms.channel.connect" -> {
                    // A successful connect cancels the timeout so that the timer's pairing retry
                    // does not fire.
                    client.pairingTimeoutTimer.cancel()
                    val dataJson = jsonObject.optJSONObject("data")
                    if (dataJson != null) {
                        val token = dataJson.optString("token", "")
                        // An empty or absent token leaves the cached token as it is.
                        if (token.isNotEmpty()) {
                            PairingTokenCache.saveToken(client.uuid, token)
                        }
                    }
                    client.tizenService?.onConnected()
                    // Installed apps are requested only after the service has been told it is
                    // connected.
                    client.requestInstalledApps()
                }
                "ms.channel.timeOut" -> {
                    client.pairingTimeoutTimer.cancel()
                    client.tizenService?.reportConnectionFailure("TIME_OUT")
                }
                "ms.channel.unauthorized" -> {
                    client.pairingTimeoutTimer.cancel()
                    client.tizenService?.reportConnectionFailure("TYPE_UNAUTHORIZED")
                }
                "ms.remote.imeStart" -> {
                    // The flag stays true from imeStart until the matching imeEnd.
                    client.searchAvailable = true
                }
                "ms.remote.imeEnd" -> {
                    client.searchAvailable = false
                }
                "ed.installedApp.get" -> {
                    client.onInstalledAppsReceived(jsonObject)
                }
                "ed.apps.icon" -> {
                    client.onAppIconReceived(jsonObject)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        client.disconnect()
        client.tizenService?.onDisconnected()
    }
}
