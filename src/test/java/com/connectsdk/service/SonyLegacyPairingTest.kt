package com.connectsdk.service

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.config.ServiceConfig
import com.connectsdk.service.config.ServiceDescription
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.until
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The Connect SDK fork's Sony service against a small Sony TV on 127.0.0.1 (its JSON-RPC `/sony/…` services and
 * IRCC): the TV asks for a PIN, a wrong PIN is refused, the right one pairs, and a key goes out as IRCC with the
 * session cookie that pairing gave.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.connectsdk.service.sonytest"])
class SonyLegacyPairingTest {
    private val requests = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/sony/") { ex ->
            val body = ex.requestBody.readBytes().decodeToString()
            val path = ex.requestURI.path
            val auth = ex.requestHeaders.getFirst("Authorization")
            requests += "$path ${if (path.endsWith("IRCC")) body.substringAfter("<IRCCCode>").substringBefore("<") else JSONObject(body).optString("method")} cookie=${ex.requestHeaders.getFirst("Cookie")}"
            val method = if (path.endsWith("IRCC")) "" else JSONObject(body).optString("method")
            val (code, reply) = when {
                method == "actRegister" && auth == null -> 401 to "{\"error\":[401,\"Unauthorized\"]}"
                method == "actRegister" && auth != "Basic " + Base64.getEncoder().encodeToString(":4321".toByteArray()) ->
                    401 to "{\"error\":[401,\"Unauthorized\"]}"
                method == "actRegister" -> {
                    ex.responseHeaders.add("Set-Cookie", "auth=s3ss10n; Path=/sony/; Max-Age=1209600")
                    200 to "{\"result\":[],\"id\":5}"
                }
                method == "getSystemInformation" -> 200 to "{\"result\":[{\"model\":\"KD-55X85J\",\"generation\":\"5.4.0\"}],\"id\":6}"
                else -> 200 to "{\"result\":[],\"id\":1}"
            }
            val bytes = reply.toByteArray()
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun stop() {
        server.stop(0)
        app.cast2.CastFacade.mediaContext.value.localMediaSource.value.server.stop()
    }

    @Test
    fun pinPairingRefusesAWrongPinThenPairsAndSendsKeys() {
        val description = ServiceDescription("urn:schemas-upnp-org:device:MediaRenderer:1", "sony-uuid", "127.0.0.1:${server.address.port}")
        description.serviceID = SonyLegacyService.ID
        description.manufacturer = "Sony Corporation"
        assertTrue(SonyLegacyService.discoveryFilter().accepts(description))
        val service = SonyLegacyService(description, ServiceConfig(description))
        service.setConnectable(true)
        val device = ConnectableDevice(description)
        device.addService(service)
        val events = CopyOnWriteArrayList<String>()
        device.addListener(object : ConnectableDeviceListener {
            override fun onDeviceReady(device: ConnectableDevice) { events += "ready" }
            override fun onDeviceDisconnected(device: ConnectableDevice) { events += "disconnected" }
            override fun onPairingRequired(device: ConnectableDevice, service: DeviceService, pairingType: DeviceService.PairingType) { events += "pin:$pairingType" }
            override fun onCapabilityUpdated(device: ConnectableDevice, added: List<String>, removed: List<String>) {}
            override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) { events += "failed" }
        })

        device.connect()
        until("the TV asks for its PIN") { events.contains("pin:PIN_CODE") }

        device.sendPairingKey("0000")
        until("the wrong PIN is refused") { events.contains("failed") }
        assertTrue(!device.isConnected)

        device.sendPairingKey("4321")
        until("paired and ready") { events.contains("ready") }
        assertEquals("KD-55X85J", service.extraInfo)

        device.getCapability(KeyValueControl::class.java)!!.sendKeyValue("Home", null)
        until("the key reaches the TV") { requests.any { it.startsWith("/sony/IRCC") } }
        assertEquals("/sony/IRCC AAAAAQAAAAEAAABgAw== cookie=auth=s3ss10n", requests.first { it.startsWith("/sony/IRCC") })
    }
}
