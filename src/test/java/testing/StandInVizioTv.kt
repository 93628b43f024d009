package testing

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * A Vizio SmartCast TV on 127.0.0.1: it answers the SSDP search for the DIAL device with its
 * description (maker VIZIO) on an ephemeral HTTP port, and speaks SmartCast's JSON over HTTPS on
 * another ephemeral port, with a key pair that keytool makes at start. PUT /pairing/start shows
 * [pin] (counted in [pinsShown]) and answers a pairing request token; PUT /pairing/pair with that
 * PIN grants [token], a wrong PIN is answered CHALLENGE_INCORRECT. Every other command needs the
 * token (header AUTH): keys (PUT /key_command/), the inputs, the current input (set with its
 * HASHVAL), the audio settings, app launches. Each command is recorded in [commands] ("METHOD path
 * body"). Its HTTP port also serves Vizio's app catalogue and app-availability list (one app with a
 * launch payload). [start] points "ssdp.port", "vizio.port" and "vizio.appservice" at it; [stop]
 * clears them.
 */
class StandInVizioTv(val pin: String = "1357", val token: String = "Zs7and1n") {
    val commands = CopyOnWriteArrayList<String>()
    @Volatile var pinsShown = 0
    @Volatile var currentInput = "HDMI-1"
    private val inputs = listOf("HDMI-1", "HDMI-2", "CAST")
    private lateinit var ssdp: DatagramSocket
    private lateinit var description: HttpServer
    private lateinit var smartCast: HttpsServer

    fun start(): StandInVizioTv {
        val host = InetAddress.getByName("127.0.0.1")
        description = HttpServer.create(InetSocketAddress(host, 0), 0).apply {
            createContext("/dd.xml") { reply(it, 200, "<root><device><deviceType>urn:dial-multiscreen-org:device:dial:1</deviceType>" +
                "<friendlyName>Stand-in Vizio</friendlyName><manufacturer>VIZIO</manufacturer><modelName>M55Q7-J01</modelName></device></root>") }
            // Vizio's app catalogue and app-availability list ("vizio.appservice" points their host here).
            createContext("/appservice/vizio_apps_prod.json") { reply(it, 200, """[{"id":"1","name":"Netflix","mobileAppInfo":{"app_icon_image_url":"n.png"}},""" +
                """{"id":"9","name":"Not on this TV","mobileAppInfo":{}}]""") }
            createContext("/appservice/app_availability_prod.json") { reply(it, 200,
                """[{"id":"1","chipsets":{"*":[{"app_type_payload":"{\"NAME_SPACE\":3,\"APP_ID\":\"1\",\"MESSAGE\":null}"}]}}]""") }
            start()
        }
        smartCast = HttpsServer.create(InetSocketAddress(host, 0), 0).apply {
            httpsConfigurator = HttpsConfigurator(tls())
            createContext("/") { exchange ->
                val body = exchange.requestBody.readBytes().decodeToString()
                val path = exchange.requestURI.path
                commands += "${exchange.requestMethod} $path $body".trim()
                val answer = when {
                    path == "/pairing/start" -> {
                        pinsShown++
                        ok().put("ITEM", JSONObject().put("PAIRING_REQ_TOKEN", 4711).put("CHALLENGE_TYPE", 1))
                    }
                    path == "/pairing/pair" ->
                        if (JSONObject(body).optString("RESPONSE_VALUE") == pin && JSONObject(body).optLong("PAIRING_REQ_TOKEN") == 4711L) {
                            ok().put("ITEM", JSONObject().put("AUTH_TOKEN", token))
                        } else status("CHALLENGE_INCORRECT")
                    exchange.requestHeaders.getFirst("AUTH") != token -> status("REQUIRES_PAIRING")
                    path.endsWith("/devices/name_input") -> ok().put("ITEMS", JSONArray(inputs.map { JSONObject().put("NAME", it).put("HASHVAL", it.hashCode()) }))
                    path.endsWith("/devices/current_input") && exchange.requestMethod == "GET" ->
                        ok().put("ITEMS", JSONArray().put(JSONObject().put("NAME", "Current Input").put("VALUE", currentInput).put("HASHVAL", currentInput.hashCode())))
                    path.endsWith("/devices/current_input") ->
                        if (JSONObject(body).optLong("HASHVAL") == currentInput.hashCode().toLong()) {
                            currentInput = JSONObject(body).getString("VALUE")
                            ok()
                        } else status("HASHVAL_ERROR")
                    path.endsWith("/tv_settings/audio") ->
                        ok().put("ITEMS", JSONArray().put(JSONObject().put("CNAME", "volume").put("VALUE", 12)).put(JSONObject().put("CNAME", "mute").put("VALUE", "Off")))
                    else -> ok()
                }
                reply(exchange, 200, answer.toString())
            }
            start()
        }
        ssdp = answerSsdpSearches("urn:dial-multiscreen-org:device:dial:1", "stand-in-vizio", "http://127.0.0.1:${description.address.port}/dd.xml")
        System.setProperty("ssdp.port", ssdp.localPort.toString())
        System.setProperty("vizio.port", smartCast.address.port.toString())
        System.setProperty("vizio.appservice", "http://127.0.0.1:${description.address.port}")
        return this
    }

    private fun tls(): SSLContext {
        val store = File(System.getProperty("java.io.tmpdir"), "vizio-tv-" + System.nanoTime() + ".p12")
        val keytool = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "tv",
            "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
            "-keystore", store.path, "-storepass", "secret", "-keypass", "secret").redirectErrorStream(true).start()
        check(keytool.waitFor(30, TimeUnit.SECONDS) && keytool.exitValue() == 0) { keytool.inputStream.readBytes().decodeToString() }
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret".toCharArray()) } }
        store.delete()
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "secret".toCharArray()) }
        return SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
    }

    private fun ok() = status("SUCCESS")

    private fun status(result: String) = JSONObject().put("STATUS", JSONObject().put("RESULT", result).put("DETAIL", result))

    private fun reply(exchange: HttpExchange, code: Int, text: String) {
        val bytes = text.toByteArray()
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    fun stop() {
        ssdp.close()
        description.stop(0)
        smartCast.stop(0)
        System.clearProperty("ssdp.port")
        System.clearProperty("vizio.port")
        System.clearProperty("vizio.appservice")
    }
}
