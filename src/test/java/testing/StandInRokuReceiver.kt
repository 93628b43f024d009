package testing

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.json.JSONObject

/**
 * The Roku receiver channel on 127.0.0.1, as the app's receiver controller reaches it: commands as JSON
 * ended by "-_-" on port 9527, each answered with its reqID and "OK"; on port 9525, after the
 * "getPlaybackState" subscription, the play state (seconds) that a test sets. The Roku's own control
 * protocol (ECP) on 8060: POST /launch/{id} starts an installed channel (404 for another), recorded
 * in [launches]; GET /query/device-info answers the device's info; POST /keypress/{key} is recorded
 * in [keypresses].
 */
class StandInRokuReceiver {
    val commands = CopyOnWriteArrayList<JSONObject>()
    @Volatile var playState: JSONObject? = null
    val launches = CopyOnWriteArrayList<String>()
    val keypresses = CopyOnWriteArrayList<String>()
    @Volatile var installedChannels = setOf("854946")
    private var ecp: HttpServer? = null
    private val sockets = CopyOnWriteArrayList<Socket>()
    private lateinit var castServer: ServerSocket
    private lateinit var stateServer: ServerSocket

    fun start(): StandInRokuReceiver {
        val host = InetAddress.getByName("127.0.0.1")
        castServer = ServerSocket(9527, 5, host).apply { reuseAddress = true }
        stateServer = ServerSocket(9525, 5, host).apply { reuseAddress = true }
        accept(castServer) { socket ->
            var pending = ""
            val buffer = ByteArray(2048)
            while (true) {
                val len = socket.getInputStream().read(buffer)
                if (len < 0) break
                val parts = (pending + String(buffer, 0, len)).split("-_-")
                pending = parts.last()
                parts.dropLast(1).filter { it.isNotBlank() }.forEach {
                    val command = JSONObject(it)
                    commands.add(command)
                    val ack = JSONObject().put("reqID", command.optString("reqID")).put("result", "OK")
                    socket.getOutputStream().apply { write("$ack-_-".toByteArray()); flush() }
                }
            }
        }
        accept(stateServer) { socket ->
            socket.getInputStream().read(ByteArray(64))
            while (!socket.isClosed) {
                playState?.let { socket.getOutputStream().apply { write("$it-_-".toByteArray()); flush() } }
                Thread.sleep(100)
            }
        }
        ecp = HttpServer.create(InetSocketAddress(host, 8060), 5).apply {
            createContext("/launch/") { exchange ->
                val id = exchange.requestURI.path.removePrefix("/launch/")
                val code = if (exchange.requestMethod == "POST" && id in installedChannels) 200 else 404
                if (code == 200) launches.add(id)
                exchange.sendResponseHeaders(code, -1)
                exchange.close()
            }
            createContext("/keypress/") { exchange ->
                val key = java.net.URLDecoder.decode(exchange.requestURI.rawPath.removePrefix("/keypress/"), "UTF-8")
                val code = if (exchange.requestMethod == "POST") 200 else 405
                if (code == 200) keypresses.add(key)
                exchange.sendResponseHeaders(code, -1)
                exchange.close()
            }
            createContext("/query/device-info") { exchange ->
                val body = "<device-info><friendly-device-name>Stand-in Roku</friendly-device-name></device-info>".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        return this
    }

    private fun accept(server: ServerSocket, serve: (Socket) -> Unit) = thread(isDaemon = true) {
        while (!server.isClosed) {
            val socket = try { server.accept() } catch (e: Exception) { break }
            sockets.add(socket)
            thread(isDaemon = true) { try { serve(socket) } catch (e: Exception) { } finally { socket.close() } }
        }
    }

    fun control(): List<String> = commands.filter { it.optString("command") == "playbackControl" }.map { it.getString("control") }

    fun stop() {
        ecp?.stop(0)
        castServer.close()
        stateServer.close()
        sockets.forEach { it.close() }
    }
}
