package testing

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * A generic UPnP media renderer (no TV maker's name) on 127.0.0.1, ephemeral ports: it answers SSDP
 * searches for MediaRenderer:1 (set "ssdp.port" to [ssdpPort]) with the location of its description,
 * which lists its AVTransport and RenderingControl control URLs. It answers their SOAP actions, records
 * each in [actions], and fetches the media URL that SetAVTransportURI gives it, as a TV does ([fetched]).
 */
class StandInDlnaRenderer(val name: String = "Stand-in Renderer") {
    /** One SOAP action received: its service ("AVTransport", "RenderingControl"), name and arguments. */
    data class Action(val service: String, val name: String, val args: Map<String, String>)

    val uuid = UUID.randomUUID().toString()
    val actions = CopyOnWriteArrayList<Action>()
    @Volatile var uri: String? = null
    @Volatile var fetched: ByteArray? = null
    @Volatile var state = "NO_MEDIA_PRESENT"
    @Volatile var position = "0:00:00"
    @Volatile var volume = 20
    @Volatile var muted = false
    private lateinit var http: HttpServer
    private lateinit var ssdp: DatagramSocket
    val ssdpPort get() = ssdp.localPort

    fun start(): StandInDlnaRenderer {
        val host = InetAddress.getByName("127.0.0.1")
        http = HttpServer.create(InetSocketAddress(host, 0), 5).apply {
            createContext("/description.xml") { reply(it, description()) }
            createContext("/AVTransport/control") { soap(it, "AVTransport") }
            createContext("/RenderingControl/control") { soap(it, "RenderingControl") }
            start()
        }
        ssdp = answerSsdpSearches(TYPE, uuid, "http://127.0.0.1:${http.address.port}/description.xml")
        return this
    }

    fun stop() {
        ssdp.close()
        http.stop(0)
    }

    private fun description() = "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>" +
        "<deviceType>$TYPE</deviceType><friendlyName>$name</friendlyName><manufacturer>Acme Media</manufacturer>" +
        "<modelName>Renderer One</modelName><UDN>uuid:$uuid</UDN><serviceList>" +
        service("AVTransport") + service("RenderingControl") + "</serviceList></device></root>"

    private fun service(kind: String) = "<service><serviceType>urn:schemas-upnp-org:service:$kind:1</serviceType>" +
        "<serviceId>urn:upnp-org:serviceId:$kind</serviceId><controlURL>/$kind/control</controlURL>" +
        "<eventSubURL>/$kind/event</eventSubURL><SCPDURL>/$kind.xml</SCPDURL></service>"

    private fun soap(exchange: HttpExchange, service: String) {
        val name = exchange.requestHeaders.getFirst("SOAPACTION")!!.trim('"').substringAfter('#')
        val body = exchange.requestBody.readBytes().decodeToString()
        val inner = body.substringAfter("<u:$name").substringAfter('>').substringBefore("</u:$name>")
        val args = Regex("<(\\w+)>([^<]*)</\\1>").findAll(inner).associate { it.groupValues[1] to unescape(it.groupValues[2]) }
        actions.add(Action(service, name, args))
        val out = when (name) {
            "SetAVTransportURI" -> {
                uri = args["CurrentURI"]; state = "STOPPED"
                thread(isDaemon = true) { fetched = URL(uri).readBytes() }
                ""
            }
            "Play" -> { state = "PLAYING"; "" }
            "Pause" -> { state = "PAUSED_PLAYBACK"; "" }
            "Stop" -> { state = "STOPPED"; "" }
            "Seek" -> { position = args["Target"]!!; "" }
            "GetTransportInfo" -> "<CurrentTransportState>$state</CurrentTransportState><CurrentTransportStatus>OK</CurrentTransportStatus><CurrentSpeed>1</CurrentSpeed>"
            "GetPositionInfo" -> "<Track>1</Track><TrackDuration>0:01:00</TrackDuration><RelTime>$position</RelTime>"
            "GetVolume" -> "<CurrentVolume>$volume</CurrentVolume>"
            "SetVolume" -> { volume = args["DesiredVolume"]!!.toInt(); "" }
            "GetMute" -> "<CurrentMute>${if (muted) 1 else 0}</CurrentMute>"
            "SetMute" -> { muted = args["DesiredMute"] == "1"; "" }
            else -> return reply(exchange, "", 500)
        }
        reply(exchange, "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>" +
            "<u:${name}Response xmlns:u=\"urn:schemas-upnp-org:service:$service:1\">$out</u:${name}Response></s:Body></s:Envelope>")
    }

    private fun unescape(s: String) = s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&")

    private fun reply(exchange: HttpExchange, body: String, code: Int = 200) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/xml; charset=\"utf-8\"")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val TYPE = "urn:schemas-upnp-org:device:MediaRenderer:1"
    }
}
