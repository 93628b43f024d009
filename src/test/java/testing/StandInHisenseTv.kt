package testing

import com.sun.net.httpserver.HttpServer
import java.io.DataInputStream
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.concurrent.thread
import org.json.JSONArray
import org.json.JSONObject

/**
 * A Hisense VIDAA TV on 127.0.0.1: it answers SSDP searches for a media renderer (its description
 * says the maker is Hisense) and runs its remote's MQTT 3.1.1 broker over TLS on an ephemeral port
 * (CONNECT, SUBSCRIBE, PUBLISH QoS 0/1, PINGREQ). As the TV it answers the app: a connect request
 * (vidaa_app_connect) shows [code]; the right code (authenticationcode) is accepted, another
 * refused; a token request gets a token; the input and app lists are answered. Every publish to
 * the TV is recorded in [received] as "topic payload". start() points "ssdp.port" and
 * "hisense.port" here.
 */
class StandInHisenseTv(val code: String = "3517") {
    val received = CopyOnWriteArrayList<String>()
    private val sockets = CopyOnWriteArrayList<Socket>()
    private lateinit var ssdp: DatagramSocket
    private lateinit var description: HttpServer
    private lateinit var broker: ServerSocket

    fun start(): StandInHisenseTv {
        val host = InetAddress.getByName("127.0.0.1")
        description = HttpServer.create(InetSocketAddress(host, 0), 5).apply {
            createContext("/description.xml") { exchange ->
                val body = ("<root><device><deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>" +
                    "<friendlyName>Stand-in Hisense</friendlyName><manufacturer>Hisense</manufacturer>" +
                    "<modelName>VIDAA</modelName><UDN>uuid:stand-in-hisense</UDN></device></root>").toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        ssdp = answerSsdpSearches(SERVICE, "stand-in-hisense", "http://127.0.0.1:${description.address.port}/description.xml")
        val keys = KeyStore.getInstance("PKCS12")
        javaClass.getResourceAsStream("/testing/site127.p12").use { keys.load(it, "testsite".toCharArray()) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "testsite".toCharArray()) }
        val tls = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        broker = tls.serverSocketFactory.createServerSocket(0, 5, host)
        thread(isDaemon = true) {
            while (!broker.isClosed) {
                val socket = try { broker.accept() } catch (e: Exception) { break }
                sockets.add(socket)
                thread(isDaemon = true) { try { serve(socket) } catch (e: Exception) { } finally { socket.close() } }
            }
        }
        System.setProperty("ssdp.port", ssdp.localPort.toString())
        System.setProperty("hisense.port", broker.localPort.toString())
        return this
    }

    /** One client's MQTT session: its packets in, the TV's answers out to the topics it subscribed. */
    private fun serve(socket: Socket) {
        val input = DataInputStream(socket.getInputStream())
        val out = socket.getOutputStream()
        val subscribed = CopyOnWriteArrayList<String>()
        // The TV's answers are retained: a client that subscribes after asking still gets them.
        val retained = java.util.concurrent.ConcurrentHashMap<String, String>()
        var clientId = ""
        fun send(type: Int, body: ByteArray) = synchronized(out) {
            out.write(type)
            var len = body.size
            do {
                var b = len % 128
                len /= 128
                if (len > 0) b = b or 128
                out.write(b)
            } while (len > 0)
            out.write(body)
            out.flush()
        }
        fun answer(topic: String, payload: String) {
            if (topic in subscribed) send(0x30, str(topic) + payload.toByteArray()) else retained[topic] = payload
        }
        while (true) {
            val header = input.read()
            if (header < 0) return
            var len = 0
            var shift = 1
            do {
                val b = input.readUnsignedByte()
                len += (b and 127) * shift
                shift *= 128
            } while (b and 128 != 0)
            val body = ByteArray(len).also { input.readFully(it) }
            val data = DataInputStream(body.inputStream())
            when (header shr 4) {
                1 -> { // CONNECT: protocol name, level, flags, keep alive, client id
                    data.readUTF(); data.readByte(); data.readByte(); data.readShort()
                    clientId = data.readUTF()
                    send(0x20, byteArrayOf(0, 0))
                }
                8 -> { // SUBSCRIBE
                    val id = data.readShort()
                    val topics = mutableListOf<String>()
                    while (data.available() > 0) {
                        topics.add(data.readUTF())
                        data.readByte()
                    }
                    subscribed.addAll(topics)
                    send(0x90, byteArrayOf((id.toInt() shr 8).toByte(), id.toByte()) + ByteArray(topics.size))
                    topics.forEach { topic -> retained.remove(topic)?.let { answer(topic, it) } }
                }
                3 -> { // PUBLISH
                    val topic = data.readUTF()
                    val qos = (header shr 1) and 3
                    if (qos > 0) {
                        val id = data.readShort()
                        send(0x40, byteArrayOf((id.toInt() shr 8).toByte(), id.toByte()))
                    }
                    val payload = String(data.readBytes())
                    received.add("$topic $payload")
                    val mobile = "/remoteapp/mobile/$clientId"
                    when (topic.substringAfterLast('/')) {
                        "vidaa_app_connect" -> answer("$mobile/ui_service/data/authentication", "\"\"")
                        "authenticationcode" -> answer("$mobile/ui_service/data/authenticationcode",
                            JSONObject().put("result", if (JSONObject(payload).optString("authNum") == code) 1 else 0).toString())
                        "gettoken" -> answer("$mobile/platform_service/data/tokenissuance",
                            JSONObject().put("accesstoken", "stand-in-access").put("refreshtoken", "stand-in-refresh").toString())
                        "sourcelist" -> answer("$mobile/ui_service/data/sourcelist", JSONArray()
                            .put(JSONObject().put("sourceid", "TV").put("sourcename", "TV"))
                            .put(JSONObject().put("sourceid", "HDMI1").put("sourcename", "HDMI 1")).toString())
                        "applist" -> answer("$mobile/ui_service/data/applist", JSONArray()
                            .put(JSONObject().put("appId", "netflix").put("name", "Netflix")).toString())
                    }
                }
                12 -> send(0xD0, ByteArray(0)) // PINGREQ
                14 -> return // DISCONNECT
            }
        }
    }

    private fun str(s: String): ByteArray {
        val bytes = s.toByteArray()
        return byteArrayOf((bytes.size shr 8).toByte(), bytes.size.toByte()) + bytes
    }

    /** What the TV got on a topic ending in [action] ("sendkey", "input", "changesource"…). */
    fun payloads(action: String) = received.filter { it.substringBefore(' ').endsWith("/$action") }.map { it.substringAfter(' ') }

    fun stop() {
        ssdp.close()
        description.stop(0)
        broker.close()
        sockets.forEach { it.close() }
        System.clearProperty("ssdp.port")
        System.clearProperty("hisense.port")
    }

    companion object {
        const val SERVICE = "urn:schemas-upnp-org:device:MediaRenderer:1"
    }
}
