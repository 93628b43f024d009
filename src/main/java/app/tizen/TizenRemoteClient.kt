/*
 * Controls a TV over a secure WebSocket on port 8002, and launches apps with HTTP POST requests on
 * port 8001. connect opens the socket with the listener built in init, and adds the cached pairing
 * token for this uuid when one exists. sendKey, sendText, requestInstalledApps and requestAppIcons
 * each write one JSON message per request into that socket, and nothing is sent while webSocket is
 * null. The installed-app reply fills apps and then sends one icon request per app that has an
 * icon path. pendingIcons counts the icon replies down so that the full list is posted to the
 * channel listener of tizenService once the last reply arrives.
 */
package app.tizen

import android.graphics.BitmapFactory
import android.util.Base64

import com.connectsdk.core.Util
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.TizenService
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ExtendFromServiceCommand
import com.connectsdk.service.command.ServiceCommand

import java.nio.charset.StandardCharsets
import java.security.SecureRandom

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

import app.control.PairingTokenCache

import app.device.DeviceInfo

import com.connectsdk.service.TrustAllHostnameVerifier

import app.ui4.Logger2

import kotlin.Pair

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

import org.json.JSONObject

class TizenRemoteClient(
    val uuid: String,
    val pairingLevel: DiscoveryManager.PairingLevel,
    val ip: String,
    val name: String,
    val tizenService: TizenService?
) {
    /**
     * Set by connect and cleared by disconnect. isConnected only tests this reference, so it
     * reports true as soon as the request is made, before any handshake completes.
     */
    var webSocket: WebSocket? = null
    val okHttpClient: OkHttpClient

    var searchAvailable: Boolean = false
    val socketListener: TizenWebSocketListener
    /**
     * The same list instance is cleared and refilled on each installed-app reply, so anyone
     * holding it sees the new contents.
     */
    @JvmField
    val apps: ArrayList<DeviceInfo> = ArrayList<DeviceInfo>()

    val pairingTimeoutTimer = PairingTimeoutTimer(this)

    /**
     * The number of icon replies still awaited. requestAppIcons sets it, and onAppIconReceived
     * lowers it but never below zero.
     */
    private var pendingIcons = 0

    init {
        val builder = OkHttpClient.Builder()

        // Both values are nullable so that a failure in either step below leaves the builder on
        // its default TLS setup instead of aborting construction.
        var trustManager: TrustAllCertificates? = null
        var sslSocketFactory: SSLSocketFactory? = null

        try {
            trustManager = TrustAllCertificates()
        } catch (e: Exception) {
            // Ignore
        }

        try {
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf(trustManager), SecureRandom())
            sslSocketFactory = sslContext.socketFactory
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The custom socket factory is installed only when both parts were created. The hostname
        // verifier on the next line is installed in every case.
        if (trustManager != null && sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory, trustManager)
        }
        builder.hostnameVerifier(TrustAllHostnameVerifier())

        okHttpClient = builder.build()
        socketListener = TizenWebSocketListener(this)
    }

    fun connect() {
        try {
            // The name is put into the query string exactly as given. With name Phone and a cached
            // token abc, the URL ends in ?name=Phone&token=abc.
            val baseUrl = "wss://$ip:8002/api/v2/channels/samsung.remote.control?name=$name"
            var finalUrl = baseUrl
            
            val token = PairingTokenCache.getToken(uuid)
            if (token != null) {
                finalUrl += "&token=$token"
            }

            val builder = Request.Builder()
            builder.url(finalUrl)
            val request = builder.build()

            // newWebSocket returns immediately and the handshake runs in the background. Open,
            // message and failure events go to socketListener.
            webSocket = okHttpClient.newWebSocket(request, socketListener)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun disconnect() {
        try {
            // cancel drops the connection at once. Nulling the field afterwards makes isConnected
            // return false and turns later sends into no-ops.
            webSocket?.cancel()
            webSocket?.close(1000, "release")
            webSocket = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isConnected(): Boolean {
        return webSocket != null
    }

    fun sendKey(keyValue: String) {
        try {
            if (keyValue.length == 0) return

            // KEY_SEARCH is not sent while searchAvailable is set
            if (keyValue == "KEY_SEARCH" && searchAvailable) {
                return
            }

            // For KEY_HOME the message sent is
            // {"method":"ms.remote.control","params":{"Cmd":"Click","DataOfCmd":"KEY_HOME","Option":"false","TypeOfRemote":"SendRemoteKey"}}.
            val cmdMap: Map<String, String> = mapOf(
                Pair<String, String>("Cmd", "Click"),
                Pair<String, String>("DataOfCmd", keyValue),
                Pair<String, String>("Option", "false"),
                Pair<String, String>("TypeOfRemote", "SendRemoteKey")
            )

            val payloadMap: Map<String, Any> = mapOf(
                Pair<String, Any>("method", "ms.remote.control"),
                Pair<String, Any>("params", cmdMap)
            )

            val jsonPayload = JSONObject(payloadMap).toString()
            Logger2.logDebug("TizenClient", "sendKeyValue: $keyValue")
            webSocket?.send(jsonPayload)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendText(text: String) {
        try {
            if (text.length == 0) return

            // Flag 0 is Base64.DEFAULT, which wraps long output and ends with a line break, so
            // "hi" becomes "aGk=" followed by a newline.
            val encoded = if (text.isEmpty()) "" else Base64.encodeToString(text.toByteArray(StandardCharsets.UTF_8), 0)

            // Here Cmd carries the encoded text and DataOfCmd names the encoding, the reverse of
            // the layout sendKey uses.
            val cmdMap: Map<String, String> = mapOf(
                Pair<String, String>("Cmd", encoded),
                Pair<String, String>("DataOfCmd", "base64"),
                Pair<String, String>("TypeOfRemote", "SendInputString")
            )

            val payloadMap: Map<String, Any> = mapOf(
                Pair<String, Any>("method", "ms.remote.control"),
                Pair<String, Any>("params", cmdMap)
            )

            val jsonPayload = JSONObject(payloadMap).toString()
            webSocket?.send(jsonPayload)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getApps(): ArrayList<DeviceInfo> = apps

    fun launchDefaultApp(service: TizenService?) = launchApp("20192100004", service, null)

    /**
     * Sends a body-less POST over plain HTTP with appId in the path. The listener may be null, in
     * which case no one is told the result.
     */
    fun launchApp(appId: String, service: TizenService?, listener: ResponseListener<Any>?) {
        val url = "http://$ip:8001/api/v2/applications/$appId"
        val command: ServiceCommand<*> = ExtendFromServiceCommand(service, url, null, listener)
        command.httpMethod = "POST"
        command.send()
    }

    fun requestInstalledApps() {
        try {
            // The reply to this event is the message that onInstalledAppsReceived parses.
            val dataMap: Map<String, String> = mapOf(
                Pair<String, String>("data", ""),
                Pair<String, String>("event", "ed.installedApp.get"),
                Pair<String, String>("to", "host")
            )

            val payloadMap: Map<String, Any> = mapOf(
                Pair<String, Any>("method", "ms.channel.emit"),
                Pair<String, Any>("params", dataMap)
            )

            val jsonPayload = JSONObject(payloadMap).toString()
            webSocket?.send(jsonPayload)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onInstalledAppsReceived(message: JSONObject) {
        try {
            // The apps are expected in message.data.data as an array. If either level is missing,
            // the method returns and apps is left untouched.
            val data = message.optJSONObject("data") ?: return
            val dataArray = data.optJSONArray("data") ?: return

            val list = apps
            // Clearing first makes a repeated reply replace the list instead of appending
            // duplicates.
            list.clear()

            for (i in 0 until dataArray.length()) {
                val item = dataArray.get(i)
                if (item is JSONObject) {
                    val appId = item.optString("appId")
                    val name = item.optString("name")
                    
                    val appInfo = DeviceInfo(
                        uuid, 
                        appId, 
                        name, 
                        ""
                    )
                    
                    // The icon path is stored in note and later used as the key for matching icon
                    // replies. optString yields an empty string when the field is absent, so such
                    // apps get no icon request.
                    val iconPath = item.optString("icon")
                    appInfo.note = iconPath
                    
                    item.optInt("app_type")
                    
                    list.add(appInfo)
                }
            }

            // An empty list is posted straight away because there are no icons to wait for.
            if (list.isEmpty()) {
                Util.postSuccess(tizenService!!.channelListener, list)
            } else {
                requestAppIcons()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onAppIconReceived(message: JSONObject) {
        try {
            val data = message.optJSONObject("data") ?: return
            val iconPath = data.optString("iconPath")
            val imageBase64 = data.optString("imageBase64")

            val currentApps = apps
            var targetApp: DeviceInfo? = null

            for (app in currentApps) {
                // The first app whose note equals the reply's path wins. An empty iconPath matches
                // no app.
                if (iconPath.length > 0 && app.note == iconPath) {
                    targetApp = app
                    break
                }
            }
            
            // The finally block counts down on every reply, even when no app matches or the image
            // is empty, so one missing icon does not hold back the list.
            try {
                val finalTarget = targetApp ?: return

                val decodedBytes = Base64.decode(imageBase64, 0)
                // An empty decode counts as no image. If BitmapFactory cannot decode the bytes, it
                // returns null and the icon is set to null.
                val decodedData = if (decodedBytes.size == 0) null else decodedBytes
                val finalData = decodedData ?: return

                val icon = BitmapFactory.decodeByteArray(finalData, 0, finalData.size)
                finalTarget.icon = icon
            } finally {
                // The guard stops extra replies from pushing the count below zero or posting
                // twice. With three pending icons, the list is posted on the third reply.
                if (pendingIcons > 0) {
                    pendingIcons--
                    if (pendingIcons == 0) {
                        Util.postSuccess(tizenService!!.channelListener, currentApps)
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun requestAppIcons() {
        try {
            val currentApps = apps
            // Counts only apps with a non-empty path. Notes "a", "" and "b" give 2, which matches
            // the number of requests the loop below sends.
            pendingIcons = currentApps.count { !it.note.isNullOrEmpty() }
            if (pendingIcons == 0) {
                Util.postSuccess(tizenService!!.channelListener, currentApps)
                return
            }

            for (app in currentApps) {
                val iconPath = app.note
                if (iconPath.isNullOrEmpty()) continue
                
                val dataMap: Map<String, String> = mapOf(
                    Pair<String, String>("iconPath", iconPath)
                )

                // The icon path sits in params.data, and the event name is ed.apps.icon.
                val finalMap: Map<String, Any> = mapOf(
                    Pair<String, Any>("method", "ms.channel.emit"),
                    Pair<String, Any>("params", 
                        mapOf(
                            Pair<String, Any>("data", dataMap),
                            Pair<String, Any>("event", "ed.apps.icon"),
                            Pair<String, Any>("to", "host")
                        )
                    )
                )

                val jsonPayload = JSONObject(finalMap).toString()
                webSocket?.send(jsonPayload)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
