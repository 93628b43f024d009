package testing

import com.amazon.whisperplay.install.RemoteInstallService
import fi.iki.elonen.NanoHTTPD
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.FutureTask
import kotlin.concurrent.thread
import org.json.JSONObject

/**
 * The app's receiver on a Fire TV, on 127.0.0.1: its probe on port 55555 (one JSON line: whether it is
 * up and its cast port), its cast requests (POST /cast with the action as JSON) and its mirror
 * requests (POST /mirror: a play opens the video and audio sockets that the phone streams to, unless
 * [busy], when it answers that it mirrors already), each recorded and answered. [installService] is the TV's app-install service: it answers the receiver's
 * installed version ([installedVersion], null when not installed) and records the install requests.
 */
class StandInFireReceiver(var installedVersion: String? = "1.2.8") {
    val installRequests = CopyOnWriteArrayList<String>()
    val installService = object : RemoteInstallService {
        override fun getUniqueIdentifier() = "fire-install"

        override fun getName() = "Stand-in Fire TV"

        override fun getInstalledPackageVersion(packageName: String): RemoteInstallService.AsyncFuture<String> {
            // A TV without the package answers the not-installed marker instead of a version.
            return answer(installedVersion ?: "PACKAGE_NOT_INSTALLED")
        }

        override fun installByASIN(asin: String): RemoteInstallService.AsyncFuture<Void> {
            installRequests.add(asin)
            return answer(null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V> answer(result: Any?): RemoteInstallService.AsyncFuture<V> {
        val future = object : FutureTask<V>({ result as V }),
            RemoteInstallService.AsyncFuture<V> {
            override fun getAsync(listener: RemoteInstallService.FutureListener<V>) {
                thread(isDaemon = true) { run(); listener.futureIsNow(this) }
            }
        }
        return future
    }

    val requests = CopyOnWriteArrayList<JSONObject>()
    val mirrorRequests = CopyOnWriteArrayList<JSONObject>()
    var busy = false
    /** The phone's stream connections: video first, then audio. */
    val streams = CopyOnWriteArrayList<Socket>()
    private val streamPorts = listOf(ServerSocket(0, 5, InetAddress.getByName("127.0.0.1")), ServerSocket(0, 5, InetAddress.getByName("127.0.0.1")))
    private lateinit var probe: ServerSocket
    private val cast = object : NanoHTTPD("127.0.0.1", 0) {
        override fun serve(session: IHTTPSession): Response {
            val body = HashMap<String, String>()
            session.parseBody(body)
            val request = JSONObject(body["postData"] ?: "{}")
            if (session.uri != "/mirror") {
                requests.add(request)
                return newFixedLengthResponse(Response.Status.OK, "application/json", """{"status":0,"data":{}}""")
            }
            mirrorRequests.add(request)
            val answer = when {
                request.optString("action") != "play" -> """{"status":0}"""
                busy -> """{"status":1,"errorMessage":"isMirroring"}"""
                else -> """{"status":0,"data":{"videoPort":${streamPorts[0].localPort},"audioPort":${streamPorts[1].localPort},"isSupportHEVC":false}}"""
            }
            return newFixedLengthResponse(Response.Status.OK, "application/json", answer)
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
        for (port in streamPorts) {
            thread(isDaemon = true) {
                while (!port.isClosed) streams.add(try { port.accept() } catch (e: Exception) { break })
            }
        }
        return this
    }

    fun actions(): List<String> = requests.map { it.getString("action") }

    fun stop() {
        streamPorts.forEach { it.close() }
        streams.forEach { it.close() }
        if (!::probe.isInitialized) return
        probe.close()
        cast.stop()
    }
}
