package app.remote2

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.device.CommandResult as RouteMessage
import app.device.DeviceCommand as DeviceEvent
import app.device.DeviceInfo
import app.device.DeviceStatus
import app.ui4.Logger2
import com.common.impl.amazon.https.TokenCache
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Collections
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The Fire TV's HTTPS remote client: the remote app on the TV is started over DIAL (port 8009),
 * paired by a PIN that the TV shows, and then takes keys, text, media scans and app launches on
 * port 8080 with the token that the pairing gave (kept in TokenCache under the TV's address).
 */
object RemoteController {
    @JvmField
    val workerThread = HandlerThread("https_remote_controller_thread")
    val mainHandler = Handler(Looper.getMainLooper())
    val eventListeners: MutableList<EventListener?> = Collections.synchronizedList(ArrayList())
    var retryCount = 0
    var state = 0
    lateinit var workHandler: Handler
    var lastMessage = ""
    val items = ArrayList<Any?>()

    /** The apps of the TV, as the last fetch gave them. */
    val pendingTasks: MutableList<DeviceInfo> = ArrayList()

    init {
        workerThread.start()
        workHandler = Handler(workerThread.looper)
    }

    fun interface EventListener {
        fun onEvent(ip: String?, event: DeviceEvent)
    }

    fun sendPin(deviceId: String, ip: String?) {
        // PlayOrConnectRunnable (a merged class), kind 1: reports CONNECTING, then starts the TV's
        // remote app over plain HTTP on port 8009.
        workHandler.post {
            dispatchEvent(ip, DeviceEvent.EventType.DEVICE_STATUS, DeviceStatus.CONNECTING, null)
            HttpRemoteClient.send(false, "http://$ip:8009/apps/FireTVRemote", null, null) { response, e ->
                onConnectResponse(deviceId, ip.orEmpty(), response, e)
            }
        }
    }

    fun connect(deviceId: String, ip: String, appId: String, callback: Function1<Int, Unit>?) {
        // LaunchAppRunnable (a merged class), kind 0: launches an app of the TV.
        workHandler.post {
            Logger2.info("HttpsRemoteController", "launchApp ip=$ip")
            HttpRemoteClient.send(false, "https://$ip:8080/v1/FireTV/app/$appId", headers(ip, "application/json"), null) { response, e ->
                if (response == null) Logger2.error("HttpsRemoteController", "launchApp failed!", e)
                val code = response?.code ?: -1
                response?.close()
                callback?.invoke(code)
            }
        }
    }

    @JvmStatic
    fun dispatchEvent(ip: String?, type: DeviceEvent.EventType?, status: Enum<*>?, msg: Any?) {
        // RemoteTask (a merged class), kind 1: every listener hears of the event.
        workHandler.post {
            synchronized(eventListeners) {
                for (listener in eventListeners) {
                    listener?.onEvent(ip, DeviceEvent(type!!, status, msg))
                }
            }
        }
    }

    fun disconnect(ip: String?) {
        // RemoteConnectTask (a merged class), mode 2: asks the TV to show a PIN.
        workHandler.post {
            Logger2.log("HttpsRemoteController", "requestPin ip=" + ip)
            val body = JSONObject()
            try {
                body.put("friendlyName", "SampleCo's Fire TV")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpRemoteClient.send(
                false, "https://$ip:8080/v1/FireTV/pin/display",
                mapOf("Content-Type" to "application/json; charset=utf-8", "x-api-key" to lastMessage),
                body.toString().toRequestBody(JSON), null
            )
        }
    }

    fun sendMediaCommand(deviceId: String?, ip: String?, command: String?, callback: Function1<Boolean, Unit>?) {
        // RemoteTask (a merged class), kind 0: a media scan command.
        workHandler.post {
            Logger2.log("HttpsRemoteController", "MediaForwardOrBackCmd ip=$ip, cmd= $command")
            HttpRemoteClient.send(
                false, "https://$ip:8080/v1/media?action=scan", headers(ip.orEmpty(), "application/json"),
                command.orEmpty().toRequestBody(JSON)
            ) { response, e ->
                @Suppress("UNCHECKED_CAST")
                CommandResponseHandler(ip, command, callback as Function1<Any?, Any?>?).invoke(response, e)
            }
        }
    }

    fun retryConnect(ip: String?, callback: Function0<Unit?>?) {
        if (retryCount < 5) {
            Logger2.log("HttpsRemoteController", "retry count=" + retryCount)
            // CallbackRunnable (a merged class), kind 1: runs the retry.
            mainHandler.postDelayed({ callback?.invoke() }, 200L)
        } else {
            retryCount = 0
            dispatchEvent(ip, DeviceEvent.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null)
            dispatchEvent(ip, DeviceEvent.EventType.ERROR, RouteMessage.CONNECT_FAILED, null)
        }
    }

    /** The connect result: paired TVs are connected, others are asked for a PIN (REQUIRE_PAIRING). */
    private fun onConnectResponse(deviceId: String, ip: String, response: Response?, e: IOException?) {
        if (response == null || !response.isSuccessful) {
            Logger2.error("HttpsRemoteController", "connect failed! response=${response?.code}", e)
            response?.close()
            retryCount++
            retryConnect(ip) { sendPin(deviceId, ip) }
            return
        }
        retryCount = 0
        response.close()
        if (TokenCache.getToken(ip).isEmpty()) {
            dispatchEvent(ip, DeviceEvent.EventType.DEVICE_CUSTOM_EVENT, app.device.DeviceEvent.EventKey.REQUIRE_PAIRING, app.device.DeviceEvent.CapabilityKey.PIN_CODE)
            disconnect(ip)
        } else {
            dispatchEvent(ip, DeviceEvent.EventType.DEVICE_STATUS, DeviceStatus.CONNECTED, null)
        }
    }

    /** Sends a key; the callback gets the response code, or -1 when the request failed. */
    fun sendKey(ip: String, deviceId: String, keyCode: Int, callback: ((Int) -> Unit)?) {
        Logger2.log("HttpsRemoteController", "sendKey ip=$ip key=$keyCode")
        // RemoteKeySender (a merged class), its sendKey case: Android key codes to the TV's actions.
        val action = when (keyCode) {
            3 -> "home"
            4 -> "back"
            19 -> "dpad_up"
            20 -> "dpad_down"
            21 -> "dpad_left"
            22 -> "dpad_right"
            24 -> "volume_up"
            25 -> "volume_down"
            26 -> "sleep"
            66 -> "select"
            67 -> "backspace"
            82 -> "menu"
            164 -> "mute"
            else -> null
        } ?: return
        HttpRemoteClient.send(false, "https://$ip:8080/v1/FireTV?action=$action", headers(ip, "application/json"), null) { response, e ->
            callback?.invoke(checkResponse(ip, "sendKey", response, e))
        }
    }

    fun inputText(deviceId: String, text: String, ip: String, callback: () -> Unit) {
        Logger2.log("HttpsRemoteController", "sendText ip=$ip singleChar=$text")
        val json = JSONObject()
        try {
            json.put("text", text)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        HttpRemoteClient.send(false, "https://$ip:8080/v1/FireTV/text", headers(ip, "application/json"), json.toString().toRequestBody(JSON)) { response, e ->
            checkResponse(ip, "sendText", response, e)
            callback()
        }
    }

    /** Play/pause of the playing media. */
    fun sendPlay(deviceId: String, ip: String) {
        Logger2.log("HttpsRemoteController", "sendPlay ip=$ip")
        HttpRemoteClient.send(false, "https://$ip:8080/v1/media?action=play", headers(ip, "application/json"), null) { response, e ->
            checkResponse(ip, "sendPlay", response, e)
        }
    }

    /** Rewind: holds "back" for up to 10 seconds, then lets go (SendBackwardRunnable, KeyUpCallback). */
    fun callStateListeners(ip: String, deviceId: String?) {
        val command = "{\"speed\":1,\"keyAction\":{\"keyActionType\":\"keyDown\"},\"durationInSeconds\":10,\"direction\":\"back\"}"
        sendMediaCommand(deviceId, ip, command, RemoteKeyCallback(deviceId.orEmpty(), ip, 1))
    }

    /** Fast forward: holds "forward" for up to 10 seconds, then lets go (SendForwardRunnable, StringHandler). */
    fun notifyDevice(deviceId: String, ip: String) {
        val command = "{\"speed\":1,\"keyAction\":{\"keyActionType\":\"keyDown\"},\"durationInSeconds\":10,\"direction\":\"forward\"}"
        sendMediaCommand(deviceId, ip, command) { success ->
            if (success) sendMediaCommand(deviceId, ip, "{\"keyAction\":{\"keyActionType\":\"keyUp\"},\"direction\":\"forward\"}", null)
        }
    }

    /** Fetches the TV's apps into [pendingTasks]; the callback gets them, with true when the fetch failed. */
    fun pairDevice(deviceId: String, ip: String, callback: ((List<DeviceInfo>, Boolean) -> Unit)?) {
        HttpRemoteClient.send(true, "https://$ip:8080/v1/FireTV/apps", headers(ip, "application/json"), null) { response, e ->
            // KeyboardOrAppsLambda (a merged class), its fetch-apps case.
            val body = response?.body?.string()
            if (checkResponse(ip, "fetch apps", response, e, body) !in 200..299) {
                callback?.invoke(emptyList(), true)
                return@send
            }
            var failed = false
            if (!body.isNullOrEmpty()) {
                try {
                    val array = JSONArray(body)
                    if (array.length() > 0) pendingTasks.clear()
                    for (i in 0 until array.length()) {
                        val data = array.getJSONObject(i)
                        pendingTasks.add(DeviceInfo("Amazon_http_$deviceId", data.optString("appId"), data.optString("name"), data.optString("iconArtSmallUri")))
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    failed = true
                }
            }
            callback?.invoke(if (failed) emptyList() else pendingTasks.toList(), failed)
        }
    }

    /** Verifies the PIN the TV shows; the token it gives is kept for the TV's address. */
    fun pinCode(ip: String, pin: String?, deviceId: String) {
        Logger2.log("HttpsRemoteController", "sendPin ip=$ip")
        val json = JSONObject()
        try {
            json.put("pin", pin)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        HttpRemoteClient.send(
            false, "https://$ip:8080/v1/FireTV/pin/verify",
            mapOf("Content-Type" to "application/json; charset=utf-8", "x-api-key" to lastMessage),
            json.toString().toRequestBody(JSON)
        ) { response, e ->
            // RemoteActionLambda (a merged class), its sendPin case.
            val token = try {
                if (response != null && response.isSuccessful) JSONObject(response.body?.string().orEmpty()).opt("description") as? String else null
            } catch (ex: JSONException) {
                Logger2.error("HttpsRemoteController", "sendPin response parse token failed!", ex)
                null
            }
            response?.close()
            if (!token.isNullOrEmpty()) {
                TokenCache.add(ip, token)
                dispatchEvent(ip, DeviceEvent.EventType.DEVICE_STATUS, DeviceStatus.CONNECTED, null)
            } else {
                Logger2.error("HttpsRemoteController", "sendPin failed! response=${response?.code}", e)
                dispatchEvent(ip, DeviceEvent.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null)
                dispatchEvent(ip, DeviceEvent.EventType.ERROR, RouteMessage.PIN_VERITY_FAILED, null)
            }
        }
    }

    /**
     * The answer's code, or -1 with no answer. A failure other than a timeout, or a 403 that says
     * "unauthorized", disconnects the TV.
     */
    private fun checkResponse(ip: String, what: String, response: Response?, e: IOException?, readBody: String? = null): Int {
        if (response == null) {
            if (e !is SocketTimeoutException) dispatchEvent(ip, DeviceEvent.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null)
            Logger2.error("HttpsRemoteController", "$what failed!", e)
            return -1
        }
        val code = response.code
        if (code == 403 && (readBody ?: response.body?.string()).orEmpty().contains("unauthorized", true)) {
            dispatchEvent(ip, DeviceEvent.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null)
        }
        response.close()
        Logger2.info("HttpsRemoteController", "$what response=$code")
        return code
    }

    private fun headers(ip: String, contentType: String) =
        mapOf("Content-Type" to contentType, "x-client-token" to TokenCache.getToken(ip), "x-api-key" to lastMessage)

    private val JSON = "application/json; charset=utf-8".toMediaType()
}
