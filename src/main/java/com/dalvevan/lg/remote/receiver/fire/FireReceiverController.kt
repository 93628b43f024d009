package com.dalvevan.lg.remote.receiver.fire

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.connect.device.DeviceBrand
import app.ui4.Logger2
import com.dalvevan.lg.remote.receiver.fire.cast.CastStatusListener
import com.dalvevan.lg.remote.receiver.fire.cast.PlayerState
import device.model.DeviceItem
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import app.tasks.ConnectionManager
import util.HubThread

/**
 * Minimal piece of the Fire TV receiver controller for the Application's start (owned by the
 * cast work; the fuller copy waits in src/pending/java): the context and lowest receiver version
 * that init stores, the cast-status and mirror-state listeners, and the cast half that the Fire TV
 * cast session calls: the receiver app's probe (a JSON line on 55555 or 57777 telling whether it
 * is up and its cast port), its cast requests (POST http://ip:port/cast with the action) and its
 * state socket (ws://ip:listenPort/, opened once a start answers with a listen port).
 */
object FireReceiverController {
    const val FIRE_RECEIVER_MIN_VERSION = "1.2.8"

    var appContext: Context? = null
    var minReceiverVersion = FIRE_RECEIVER_MIN_VERSION
    private val castStatusListeners = CopyOnWriteArrayList<CastStatusListener>()
    val mirrorListeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    fun init(context: Context, fmrMiniVision: String = FIRE_RECEIVER_MIN_VERSION) {
        appContext = context
        minReceiverVersion = fmrMiniVision
    }

    fun addCastStatusListener(listener: CastStatusListener) {
        if (!castStatusListeners.contains(listener)) castStatusListeners.add(listener)
    }

    fun removeCastStatusListener(listener: CastStatusListener) {
        castStatusListeners.remove(listener)
    }

    private const val DEFAULT_CAST_PORT = 8749
    private const val DEVICE_NOT_READY_MSG = "device_not_ready"
    private val PROBE_PORTS = intArrayOf(55555, 57777)
    private val workerThread = HubThread("fire_receiver_controller")
    private val worker: Handler by lazy { workerThread.start(); Handler(workerThread.looper) }
    private val mainHandler = Handler(Looper.getMainLooper())
    private val client by lazy { OkHttpClient() }
    private var port = DEFAULT_CAST_PORT
    private var connectedDevice: DeviceItem? = null
    private var listenStateWebSocket: WebSocket? = null
    private var onlineWait: Runnable? = null

    /**
     * A connected Fire TV entry with the same id, then the item itself when it is a Fire TV, then
     * the one connected Fire TV at the same address; else the item, whose brand callers check.
     */
    fun resolveAmazonDevice(device: DeviceItem): DeviceItem {
        val connected = ConnectionManager.getDevicesByStatus()
        connected.firstOrNull { it.id == device.id && it.universalDevice.brand == DeviceBrand.AMAZON }?.let { return it }
        if (device.universalDevice.brand == DeviceBrand.AMAZON) return device
        return connected.singleOrNull { it.ip == device.ip && it.universalDevice.brand == DeviceBrand.AMAZON } ?: device
    }

    /** Probes the receiver app; the callback (on the main thread) gets whether it is up. */
    fun checkReceiverStateForCast(device: DeviceItem?, callback: (Boolean) -> Unit) {
        cancelReceiverOnlineWait()
        if (device == null || device.universalDevice.brand != DeviceBrand.AMAZON) {
            Logger2.logDebug(TAG, "checkReceiverState: invalid device brand=${device?.universalDevice?.brand}")
            callback(false)
            return
        }
        connectedDevice = device
        val wait = Runnable {
            val online = probe(device.ip)
            mainHandler.post { callback(online) }
        }
        onlineWait = wait
        worker.post(wait)
    }

    fun cancelReceiverOnlineWait() {
        onlineWait?.let { worker.removeCallbacks(it) }
        onlineWait = null
    }

    private fun probe(ip: String): Boolean {
        for (probePort in PROBE_PORTS) {
            try {
                Socket().use { socket ->
                    socket.connect(InetSocketAddress(ip, probePort), 3000)
                    socket.soTimeout = 3000
                    val json = JSONObject(BufferedReader(InputStreamReader(socket.getInputStream())).readLine())
                    // A missing or non-positive port falls back to 8749.
                    port = json.optInt("port", 0).takeIf { it > 0 } ?: DEFAULT_CAST_PORT
                    Logger2.logDebug(TAG, "probe ip=$ip port=$probePort online=${json.optBoolean("receiver_state")}")
                    return json.optBoolean("receiver_state", false)
                }
            } catch (e: Exception) {
                Logger2.logDebug(TAG, "probe failed ip=$ip port=$probePort err=${e.message}")
            }
        }
        return false
    }

    /** Plays castUrl on the receiver; the state socket opens once the start answers a listen port. */
    fun startCast(castUrl: String, caseLambda: (Boolean, String?) -> Unit) {
        castRequest(mapOf("action" to "start", "type" to "VIDEO", "url" to castUrl, "title" to ""), caseLambda) { data ->
            val listenPort = data?.optString("listenPort").orEmpty()
            if (listenStateWebSocket == null && listenPort.isNotEmpty()) {
                notifyCastStatus(PlayerState.PLAYING)
                initCastListen(listenPort)
            }
        }
    }

    fun play(callback: ((Boolean, String?) -> Unit)? = null) = castRequest(mapOf("action" to "play"), callback)

    fun pause(callback: ((Boolean, String?) -> Unit)? = null) = castRequest(mapOf("action" to "pause"), callback)

    fun seekTo(position: Long, callback: ((Boolean, String?) -> Unit)? = null) =
        castRequest(mapOf("action" to "seek", "position" to position.toString()), callback)

    fun stopCast(callback: ((Boolean, String?) -> Unit)? = null) =
        castRequest(mapOf("action" to "stop"), callback) { listenStateWebSocket?.close(1000, "") }

    /** Drops every cast-status listener. */
    fun unregisterCastStatusListener() = castStatusListeners.clear()

    fun onDeviceDisconnected() {
        listenStateWebSocket?.close(1000, "")
        listenStateWebSocket = null
        connectedDevice = null
        cancelReceiverOnlineWait()
    }

    private fun castRequest(params: Map<String, String>, callback: ((Boolean, String?) -> Unit)?, onSuccess: (JSONObject?) -> Unit = {}) {
        val device = connectedDevice
        if (device == null) {
            callback?.invoke(false, DEVICE_NOT_READY_MSG)
            return
        }
        worker.post {
            var success = false
            var message: String? = null
            var data: JSONObject? = null
            try {
                val body = JSONObject(params).toString().toRequestBody("application/json".toMediaType())
                client.newCall(Request.Builder().url("http://${device.ip}:$port/cast").post(body).build()).execute().use { response ->
                    val json = JSONObject(response.body?.string().orEmpty().ifEmpty { "{}" })
                    success = response.isSuccessful && json.optInt("status", -1) == 0
                    message = json.optString("errorMessage").takeIf { it.isNotEmpty() }
                    data = json.optJSONObject("data")
                }
            } catch (e: Exception) {
                message = e.message
            }
            Logger2.logDebug(TAG, "cast ${params["action"]} success=$success error=$message")
            mainHandler.post {
                if (success) onSuccess(data)
                callback?.invoke(success, message)
            }
        }
    }

    private fun initCastListen(listenPort: String) {
        val ip = connectedDevice?.ip ?: return
        listenStateWebSocket = client.newWebSocket(Request.Builder().url("ws://$ip:$listenPort/").build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                val json = try { JSONObject(text) } catch (e: Exception) { return }
                if (json.has("position") && json.has("duration")) {
                    castStatusListeners.forEach { it.onProgress(json.optLong("position"), json.optLong("duration")) }
                }
                val state = json.optString("state")
                PlayerState.values().firstOrNull { it.name.equals(state, ignoreCase = true) }?.let { notifyCastStatus(it) }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { listenStateWebSocket = null }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { listenStateWebSocket = null }
        })
    }

    private fun notifyCastStatus(state: PlayerState) = castStatusListeners.forEach { it.onStatusChange(state) }

    private const val TAG = "FireReceiverController"
}
