package testing

import fi.iki.elonen.NanoHTTPD
import java.net.DatagramSocket
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.json.JSONObject

/**
 * A Fire TV on 127.0.0.1 for the app's HTTPS remote client: it answers SSDP searches for the DIAL
 * service (its description on port 8009 says the maker is Amazon), starts its remote app on
 * POST /apps/FireTVRemote (8009), shows [pin] when asked and grants [token] for it, and takes keys,
 * text and media commands over HTTPS on 8080 only with that token. Each request is recorded in
 * [requests] ("METHOD path").
 */
class StandInFireTv(val pin: String = "2468", val token: String = "stand-in-token") {
    val requests = CopyOnWriteArrayList<String>()
    val pinsShown = CopyOnWriteArrayList<String>()
    private var ssdp: DatagramSocket? = null

    private val dial = object : NanoHTTPD("127.0.0.1", 8009) {
        override fun serve(session: IHTTPSession): Response {
            requests.add("${session.method} ${session.uri}")
            return when (session.uri) {
                "/dd.xml" -> newFixedLengthResponse(Response.Status.OK, "text/xml",
                    "<root><device><friendlyName>Stand-in Fire TV</friendlyName><manufacturer>Amazon</manufacturer>" +
                        "<modelName>AFTMM</modelName></device></root>")
                "/apps/FireTVRemote" -> newFixedLengthResponse(Response.Status.CREATED, "text/plain", "")
                else -> newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "")
            }
        }
    }

    private val remote = object : NanoHTTPD("127.0.0.1", 8080) {
        override fun serve(session: IHTTPSession): Response {
            val files = HashMap<String, String>()
            if (session.method == Method.POST) session.parseBody(files)
            val query = session.queryParameterString?.let { "?$it" }.orEmpty()
            requests.add("${session.method} ${session.uri}$query")
            val body = files["postData"]?.let { JSONObject(it) }
            return when (session.uri) {
                "/v1/FireTV/pin/display" -> {
                    pinsShown.add(pin)
                    json(Response.Status.OK, JSONObject().put("description", "OK"))
                }
                "/v1/FireTV/pin/verify" ->
                    if (body?.optString("pin") == pin) json(Response.Status.OK, JSONObject().put("description", token))
                    else json(Response.Status.UNAUTHORIZED, JSONObject().put("description", ""))
                else ->
                    if (session.headers["x-client-token"] != token) {
                        newFixedLengthResponse(Response.Status.FORBIDDEN, "text/plain", "Unauthorized")
                    } else {
                        json(Response.Status.OK, JSONObject().put("description", "OK"))
                    }
            }
        }

        private fun json(status: Response.Status, answer: JSONObject) =
            newFixedLengthResponse(status, "application/json", answer.toString())
    }

    fun start(): StandInFireTv {
        val keys = KeyStore.getInstance("PKCS12")
        javaClass.getResourceAsStream("/testing/site127.p12").use { keys.load(it, "testsite".toCharArray()) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "testsite".toCharArray()) }
        remote.makeSecure(SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }.serverSocketFactory, null)
        remote.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        dial.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        val socket = answerSsdpSearches("urn:dial-multiscreen-org:service:dial:1", "stand-in-fire-tv", "http://127.0.0.1:8009/dd.xml")
        ssdp = socket
        System.setProperty("ssdp.port", socket.localPort.toString())
        return this
    }

    fun stop() {
        ssdp?.close()
        remote.stop()
        dial.stop()
    }
}
