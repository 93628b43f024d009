package testing

import fi.iki.elonen.NanoHTTPD
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.json.JSONObject

/**
 * The app's receiver on a Fire TV, on 127.0.0.1: its probe on port 55555 (one JSON line: whether it is
 * up and its cast port) and its cast requests (POST /cast with the action as JSON), each recorded and
 * answered with status 0.
 */
class StandInFireReceiver {
    val requests = CopyOnWriteArrayList<JSONObject>()
    private lateinit var probe: ServerSocket
    private val cast = object : NanoHTTPD("127.0.0.1", 0) {
        override fun serve(session: IHTTPSession): Response {
            val body = HashMap<String, String>()
            session.parseBody(body)
            requests.add(JSONObject(body["postData"] ?: "{}"))
            return newFixedLengthResponse(Response.Status.OK, "application/json", """{"status":0,"data":{}}""")
        }
    }

    fun start(): StandInFireReceiver {
        cast.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        probe = ServerSocket(55555, 5, InetAddress.getByName("127.0.0.1")).apply { reuseAddress = true }
        thread(isDaemon = true) {
            while (!probe.isClosed) {
                val socket = try { probe.accept() } catch (e: Exception) { break }
                socket.use { it.getOutputStream().write("{\"receiver_state\":true,\"port\":${cast.listeningPort}}\n".toByteArray()) }
            }
        }
        return this
    }

    fun actions(): List<String> = requests.map { it.getString("action") }

    fun stop() {
        probe.close()
        cast.stop()
    }
}
