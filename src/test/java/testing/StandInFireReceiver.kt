package testing

import com.amazon.whisperplay.install.RemoteInstallService
import fi.iki.elonen.NanoHTTPD
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.FutureTask
import kotlin.concurrent.thread
import org.json.JSONObject

/**
 * The app's receiver on a Fire TV, on 127.0.0.1: its probe on port 55555 (one JSON line: whether it is
 * up and its cast port) and its cast requests (POST /cast with the action as JSON), each recorded and
 * answered with status 0. [installService] is the TV's app-install service: it answers the receiver's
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
        val future = object : FutureTask<V>({ if (result is Exception) throw result else result as V }),
            RemoteInstallService.AsyncFuture<V> {
            override fun getAsync(listener: RemoteInstallService.FutureListener<V>) {
                thread(isDaemon = true) { run(); listener.futureIsNow(this) }
            }
        }
        return future
    }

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
        if (!::probe.isInitialized) return
        probe.close()
        cast.stop()
    }
}
