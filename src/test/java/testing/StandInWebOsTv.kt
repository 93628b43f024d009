// Stand-in for an LG webOS TV, for tests: a WebSocket server on 127.0.0.1 (random port) speaking the
// second-screen protocol (SSAP): registration with a client key it issued, PIN pairing (the right PIN is
// accepted, a wrong one refused) or the on-screen prompt, answers to ssap:// requests (apps, launch points,
// inputs, volume, channels, launch, pointer socket, the media viewer and its controls; a subscribe is answered once
// like a request), and a record of every request and pointer message. It answers SSDP searches for its service
// on a UDP port of 127.0.0.1 with the location of its UPnP description (served over HTTP);
// [pointDiscoveryHere] points the app's SSDP search ("ssdp.port") and webOS connections ("webos.port") at it.
package testing

import com.connectsdk.service.WebOSTVService
import com.sun.net.httpserver.HttpServer
import com.connectsdk.service.config.ServiceDescription
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class StandInWebOsTv(
    /** The PIN the TV shows when pairing by PIN. */
    val pin: String = "1234",
    val name: String = "Stand-in LG TV",
) {
    /** One ssap request the TV received. */
    data class Request(val uri: String, val payload: JSONObject)

    val host = "127.0.0.1"
    val uuid: String = UUID.randomUUID().toString()
    /** Every ssap:// request received, in order (pairing/setPin included). */
    val requests: MutableList<Request> = CopyOnWriteArrayList()
    /** Every message received on the pointer socket ("type:button\nname:UP\n\n", "type:move…"). */
    val pointerMessages: MutableList<String> = CopyOnWriteArrayList()
    /** Client keys issued at pairing; a client that registers with one of them needs no pairing. */
    val clientKeys: MutableList<String> = CopyOnWriteArrayList()
    /** Whether the user accepts the on-screen prompt (pairingType PROMPT). */
    @Volatile var acceptPrompt = true
    /** Registrations asked for (each connection's register message). */
    @Volatile var registrations = 0
        private set
    /** Register attempts refused (wrong PIN, prompt rejected). */
    @Volatile var refusedPairings = 0
        private set

    val apps = listOf("com.webos.app.livetv" to "Live TV", "netflix" to "Netflix", "youtube.leanback.v4" to "YouTube")
    val inputs = listOf("HDMI_1" to "HDMI 1", "HDMI_2" to "HDMI 2", "AV_1" to "AV")
    @Volatile var volume = 10
    @Volatile var muted = false
    @Volatile var channel = 1
    @Volatile var foregroundApp = "com.webos.app.livetv"
    @Volatile var currentInput = "HDMI_1"
    /** The media viewer: the URL it was asked to open, its play state and position (ms). */
    @Volatile var mediaUrl: String? = null
    @Volatile var playState = "idle"
    @Volatile var mediaPosition = 0L

    private var server: WebSocketServer? = null
    private var ssdp: DatagramSocket? = null
    private var description: HttpServer? = null
    /** The SSDP searches received. */
    val searches: MutableList<String> = CopyOnWriteArrayList()
    private var pointerCount = 0

    val port: Int get() = server?.port ?: 0
    /** The UDP port on which the TV answers SSDP searches. */
    val ssdpPort: Int get() = ssdp?.localPort ?: 0
    /** "127.0.0.1:port" */
    val address: String get() = "$host:$port"
    val uris: List<String> get() = requests.map { it.uri }

    /** What discovery would report for this TV; hand it to the discovered-device callback. */
    fun serviceDescription(): ServiceDescription = ServiceDescription(SERVICE, uuid, host).apply {
        port = this@StandInWebOsTv.port
        serviceID = WebOSTVService.ID
        friendlyName = name
        manufacturer = "LG Electronics"
        modelName = "LG Smart TV"
        modelNumber = "webOS 6"
        modelDescription = "LG WebOSTV"
    }

    private class Conn { var registered = false; var registerId = ""; var pairingType = "PIN" }

    fun start(): StandInWebOsTv {
        val started = CountDownLatch(1)
        val s = object : WebSocketServer(InetSocketAddress(host, 0)) {
            override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
                conn.setAttachment(Conn())
            }

            override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {}

            override fun onMessage(conn: WebSocket, message: String) {
                if (conn.resourceDescriptor.startsWith("/pointer/")) {
                    println("[stand-in TV] pointer: " + message.trim().replace("\n", " "))
                    pointerMessages.add(message)
                } else {
                    handle(conn, conn.getAttachment(), JSONObject(message))
                }
            }

            override fun onError(conn: WebSocket?, ex: Exception) {}

            override fun onStart() {
                started.countDown()
            }
        }
        s.isReuseAddr = true
        s.connectionLostTimeout = 0
        server = s
        s.start()
        check(started.await(15, TimeUnit.SECONDS)) { "stand-in TV did not start" }
        startDiscoveryAnswers()
        return this
    }

    /** Points the app's SSDP search and its webOS connections at this TV. */
    fun pointDiscoveryHere(): StandInWebOsTv {
        System.setProperty("ssdp.port", ssdpPort.toString())
        System.setProperty("webos.port", port.toString())
        return this
    }

    private fun startDiscoveryAnswers() {
        val loopback = InetAddress.getByName(host)
        val http = HttpServer.create(InetSocketAddress(loopback, 0), 0)
        http.createContext("/description.xml") { ex ->
            val body = ("<?xml version=\"1.0\"?><root><device><deviceType>urn:schemas-upnp-org:device:Basic:1</deviceType>" +
                "<friendlyName>$name</friendlyName><manufacturer>LG Electronics</manufacturer><modelName>LG Smart TV</modelName>" +
                "<modelNumber>webOS 6</modelNumber><modelDescription>LG WebOSTV</modelDescription><UDN>uuid:$uuid</UDN>" +
                "</device></root>").toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        http.start()
        description = http
        val socket = DatagramSocket(0, loopback)
        ssdp = socket
        Thread({
            val buffer = ByteArray(2048)
            while (!socket.isClosed) {
                val packet = DatagramPacket(buffer, buffer.size)
                try { socket.receive(packet) } catch (e: Exception) { return@Thread }
                val search = String(packet.data, 0, packet.length)
                searches.add(search)
                val st = search.lines().firstOrNull { it.uppercase().startsWith("ST:") }?.substringAfter(':')?.trim()
                if (!search.startsWith("M-SEARCH") || (st != SERVICE && st != "ssdp:all")) continue
                println("[stand-in TV] SSDP search $st")
                val answer = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nST: $SERVICE\r\n" +
                    "USN: uuid:$uuid::$SERVICE\r\nLOCATION: http://$host:${http.address.port}/description.xml\r\n\r\n").toByteArray()
                try { socket.send(DatagramPacket(answer, answer.size, packet.socketAddress)) } catch (e: Exception) {}
            }
        }, "stand-in TV SSDP").apply { isDaemon = true }.start()
    }

    fun stop() {
        server?.stop(1000)
        server = null
        ssdp?.close()
        ssdp = null
        description?.stop(0)
        description = null
    }

    companion object {
        const val SERVICE = "urn:lge-com:service:webos-second-screen:1"
    }

    private fun send(conn: WebSocket, type: String, id: String, payload: JSONObject? = null, error: String? = null) {
        val m = JSONObject().put("type", type).put("id", id)
        if (payload != null) m.put("payload", payload)
        if (error != null) m.put("error", error)
        if (!conn.isOpen) return
        conn.send(m.toString())
        // Java-WebSocket's server can drop a send's write demand while its selector finishes the
        // previous write (it then resets the key to read only), leaving the message queued; the
        // demand is raised again until the queue is written.
        while (conn.isOpen && conn.hasBufferedData()) {
            server?.onWriteDemand(conn)
            Thread.sleep(1)
        }
    }

    private fun registered(conn: WebSocket, c: Conn, key: String) {
        c.registered = true
        send(conn, "registered", c.registerId, JSONObject().put("client-key", key))
    }

    private fun handle(conn: WebSocket, c: Conn, m: JSONObject) {
        val id = m.optString("id")
        val payload = m.optJSONObject("payload") ?: JSONObject()
        when (m.optString("type")) {
            "register" -> {
                c.registerId = id
                val key = payload.optString("client-key", "")
                println("[stand-in TV] register " + (if (key.isEmpty()) "(no key)" else "with key"))
                registrations++
                if (key.isNotEmpty() && key in clientKeys) return registered(conn, c, key)
                c.pairingType = payload.optString("pairingType", "PROMPT")
                send(conn, "response", id, JSONObject().put("pairingType", c.pairingType).put("returnValue", true))
                println("[stand-in TV] pairing by " + c.pairingType)
                if (c.pairingType == "PROMPT") {
                    if (acceptPrompt) registered(conn, c, newKey()) else {
                        refusedPairings++
                        send(conn, "error", id, error = "403 User rejected pairing")
                    }
                }
            }
            "request", "subscribe" -> {
                val uri = m.optString("uri")
                println("[stand-in TV] $uri $payload")
                requests.add(Request(uri, payload))
                if (uri == "ssap://pairing/setPin") {
                    if (c.registered || c.pairingType != "PIN") return send(conn, "error", id, error = "400 no pairing")
                    if (payload.optString("pin") == pin) {
                        send(conn, "response", id, JSONObject().put("returnValue", true))
                        registered(conn, c, newKey())
                    } else {
                        refusedPairings++
                        send(conn, "error", id, error = "403 wrong pin")
                    }
                    return
                }
                if (!c.registered) return send(conn, "error", id, error = "401 insufficient permissions")
                send(conn, "response", id, answer(uri, payload).put("returnValue", true))
            }
        }
    }

    private fun newKey(): String = UUID.randomUUID().toString().replace("-", "").also { clientKeys.add(it) }

    private fun answer(uri: String, p: JSONObject): JSONObject = when (uri.removePrefix("ssap://")) {
        "com.webos.applicationManager/listApps" -> JSONObject().put("apps", JSONArray(apps.map {
            JSONObject().put("id", it.first).put("title", it.second)
        }))
        "com.webos.applicationManager/listLaunchPoints" -> JSONObject().put("launchPoints", JSONArray(apps.map {
            JSONObject().put("id", it.first).put("title", it.second).put("icon", "http://$address/icon/${it.first}.png")
        }))
        "system.launcher/launch" -> {
            foregroundApp = p.optString("id")
            JSONObject().put("id", foregroundApp).put("sessionId", UUID.randomUUID().toString())
        }
        "com.webos.applicationManager/getForegroundAppInfo" -> JSONObject().put("appId", foregroundApp)
        "tv/getExternalInputList" -> JSONObject().put("devices", JSONArray(inputs.map {
            JSONObject().put("id", it.first).put("label", it.second).put("connected", it.first == currentInput)
        }))
        "tv/switchInput" -> JSONObject().also { currentInput = p.optString("inputId") }
        "audio/volumeUp" -> JSONObject().also { volume = minOf(100, volume + 1) }
        "audio/volumeDown" -> JSONObject().also { volume = maxOf(0, volume - 1) }
        "audio/setVolume" -> JSONObject().also { volume = p.optInt("volume", volume) }
        "audio/setMute" -> JSONObject().also { muted = p.optBoolean("mute") }
        "audio/getVolume", "audio/getStatus" -> JSONObject().put("volume", volume).put("muted", muted).put("mute", muted)
            .put("volumeStatus", JSONObject().put("volume", volume).put("muteStatus", muted))
        "tv/channelUp" -> JSONObject().also { channel = channel % 3 + 1 }
        "tv/channelDown" -> JSONObject().also { channel = (channel + 1) % 3 + 1 }
        "tv/openChannel" -> JSONObject().also { p.optString("channelId").removePrefix("ch").toIntOrNull()?.let { channel = it } }
        "tv/getChannelList" -> JSONObject().put("channelList", JSONArray((1..3).map { channelJson(it) }))
        "tv/getCurrentChannel" -> channelJson(channel)
        "media.viewer/open" -> {
            mediaUrl = p.optString("target"); playState = "playing"; mediaPosition = 0
            JSONObject().put("id", "com.webos.app.mediadiscovery").put("sessionId", UUID.randomUUID().toString())
        }
        "media.controls/play" -> JSONObject().also { playState = "playing" }
        "media.controls/pause" -> JSONObject().also { playState = "paused" }
        "media.controls/stop" -> JSONObject().also { playState = "idle"; mediaUrl = null }
        "media.controls/seek" -> JSONObject().also { mediaPosition = p.optLong("position") }
        "media.controls/getPosition" -> JSONObject().put("position", mediaPosition)
        "media.controls/getDuration" -> JSONObject().put("duration", 60_000L)
        "com.webos.media/getForegroundAppInfo" -> JSONObject().put("foregroundAppInfo",
            JSONArray().put(JSONObject().put("appId", "com.webos.app.mediadiscovery").put("playState", playState)))
        "com.webos.service.networkinput/getPointerInputSocket" ->
            JSONObject().put("socketPath", "ws://$address/pointer/" + (++pointerCount))
        else -> JSONObject()
    }

    private fun channelJson(n: Int) = JSONObject().put("channelId", "ch$n").put("channelNumber", "$n").put("channelName", "Channel $n")
}
