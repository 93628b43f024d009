package ssdp

import app.net.DeviceListener
import app.net.UpnpDevice
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import testing.until

/** SSDP search against a responder on 127.0.0.1 that answers every M-SEARCH twice. */
@RunWith(RobolectricTestRunner::class)
class SsdpDiscoveryTest {
    private val loopback = InetAddress.getByName("127.0.0.1")
    private val responder = DatagramSocket(0, loopback)
    private val http = HttpServer.create(InetSocketAddress(loopback, 0), 0)
    private val searches = CopyOnWriteArrayList<String>()

    @After
    fun tearDown() {
        responder.close()
        http.stop(0)
    }

    @Test
    fun aDeviceAnsweringSeveralTimesIsDescribedOnceAndHandedToListeners() {
        http.createContext("/desc.xml") { ex ->
            val body = "<root><device><friendlyName>Stand-in LG TV</friendlyName>" +
                "<manufacturer>LG Electronics</manufacturer><modelName>webOS TV</modelName></device></root>"
            ex.sendResponseHeaders(200, body.length.toLong())
            ex.responseBody.use { it.write(body.toByteArray()) }
        }
        http.start()
        Thread {
            val buffer = ByteArray(2048)
            while (!responder.isClosed) {
                val packet = DatagramPacket(buffer, buffer.size)
                try { responder.receive(packet) } catch (e: Exception) { return@Thread }
                searches.add(String(packet.data, 0, packet.length))
                val answer = ("HTTP/1.1 200 OK\r\nST: urn:lge-com:service:webos-second-screen:1\r\n" +
                    "USN: uuid:tv-1::urn:lge-com:service:webos-second-screen:1\r\n" +
                    "LOCATION: http://127.0.0.1:${http.address.port}/desc.xml\r\n\r\n").toByteArray()
                repeat(2) { responder.send(DatagramPacket(answer, answer.size, packet.socketAddress)) }
            }
        }.start()
        System.setProperty("ssdp.port", responder.localPort.toString())
        // Devices that earlier tests' stand-ins answered (the Application's search shares the JVM's
        // SSDP port setting) are forgotten first.
        SsdpDiscovery.devices.clear()
        val found = CopyOnWriteArrayList<UpnpDevice>()
        SsdpDiscovery.listeners.add(object : DeviceListener {
            override fun onDeviceFound(device: UpnpDevice) { found.add(device) }
        })

        SsdpDiscovery.search(listOf("urn:lge-com:service:webos-second-screen:1"))

        // A search the Application already runs sends its next round within 3 s; one that ends
        // meanwhile is followed by a new one.
        until("the TV found") {
            found.isNotEmpty().also { if (!it) SsdpDiscovery.search(listOf("urn:lge-com:service:webos-second-screen:1")) }
        }
        Thread.sleep(300)
        assertEquals(1, found.size)
        assertEquals("Stand-in LG TV", found.single().friendlyName)
        assertEquals(setOf("tv-1"), SsdpDiscovery.devices.keys)
        // The Application's own search may already be running: it asks for its targets and this one.
        assertTrue(searches.any { it.contains("ST: urn:lge-com:service:webos-second-screen:1") })
    }
}
