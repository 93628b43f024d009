// Stand-in for an LG NetCast TV, for tests: its ROAP API over HTTP on 127.0.0.1 (random port). An AuthKeyReq shows
// the pairing key (counted in [keysShown]); an AuthReq with that key answers a session, any other key is refused
// (401); commands and events must carry the session (else 401) and are recorded in [commands] ("HandleKeyInput 12",
// "HandleTouchMove 5,-3", "HandleTouchClick", "TextEdited hi", "AppExecute 7 YouTube"); applist_get lists [apps].
// It answers SSDP searches for a media renderer on a UDP port of 127.0.0.1 with the location of its UPnP description
// (maker LG, no webOS); [pointDiscoveryHere] points the app's SSDP search ("ssdp.port") and NetCast requests
// ("netcast.port") at it.
package testing

import com.sun.net.httpserver.HttpServer
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class StandInNetcastTv(
    /** The pairing key the TV shows. */
    val key: String,
    val name: String = "Stand-in NetCast TV",
) {
    val uuid: String = UUID.randomUUID().toString()
    val commands: MutableList<String> = CopyOnWriteArrayList()
    @Volatile var keysShown = 0
        private set
    @Volatile var refusedKeys = 0
        private set
    val apps = listOf("7" to "YouTube", "9" to "Netflix")
    private val session = "771234"
    private lateinit var http: HttpServer
    private lateinit var ssdp: DatagramSocket

    fun start(): StandInNetcastTv {
        val loopback = InetAddress.getByName("127.0.0.1")
        http = HttpServer.create(InetSocketAddress(loopback, 0), 0).apply {
            createContext("/description.xml") { ex ->
                reply(ex, 200, "<?xml version=\"1.0\"?><root><device><deviceType>$SERVICE</deviceType><friendlyName>$name</friendlyName>" +
                    "<manufacturer>LG Electronics</manufacturer><modelName>47LM6700</modelName><UDN>uuid:$uuid</UDN></device></root>")
            }
            createContext("/roap/api/") { ex ->
                val body = ex.requestBody.readBytes().decodeToString()
                fun tag(name: String) = Regex("<$name>([^<]*)</$name>").find(body)?.groupValues?.get(1)
                val path = ex.requestURI.path.removePrefix("/roap/api/")
                when {
                    path == "auth" && tag("type") == "AuthKeyReq" -> { keysShown++; reply(ex, 200, "<envelope><ROAPError>200</ROAPError></envelope>") }
                    path == "auth" && tag("value") == key -> reply(ex, 200, "<envelope><ROAPError>200</ROAPError><session>$session</session></envelope>")
                    path == "auth" -> { refusedKeys++; reply(ex, 401, "<envelope><ROAPError>401</ROAPError></envelope>") }
                    path == "data" && ex.requestURI.query.contains("target=applist_get") && ex.requestMethod == "GET" ->
                        reply(ex, 200, "<envelope><ROAPError>200</ROAPError>" + apps.joinToString("") { (id, n) -> "<data><auid>$id</auid><name>$n</name><type>1</type></data>" } + "</envelope>")
                    (path == "command" || path == "event") && tag("session") == session -> {
                        commands += listOfNotNull(tag("type") ?: tag("name"), tag("value"), tag("x")?.let { "$it,${tag("y")}" },
                            tag("auid")?.let { "$it ${tag("appname")}" }).joinToString(" ")
                        reply(ex, 200, "<envelope><ROAPError>200</ROAPError></envelope>")
                    }
                    else -> reply(ex, 401, "<envelope><ROAPError>401</ROAPError></envelope>")
                }
            }
            start()
        }
        ssdp = answerSsdpSearches(SERVICE, uuid, "http://127.0.0.1:${http.address.port}/description.xml")
        return this
    }

    private fun reply(ex: com.sun.net.httpserver.HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    fun pointDiscoveryHere(): StandInNetcastTv {
        System.setProperty("ssdp.port", ssdp.localPort.toString())
        System.setProperty("netcast.port", http.address.port.toString())
        return this
    }

    fun stop() {
        ssdp.close()
        http.stop(0)
        System.clearProperty("ssdp.port")
        System.clearProperty("netcast.port")
    }

    companion object {
        const val SERVICE = "urn:schemas-upnp-org:device:MediaRenderer:1"
    }
}
