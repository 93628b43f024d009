package ssdp

import app.net.DeviceListener
import app.net.SsdpResponse
import app.net.UpnpDevice
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * SSDP search for the app's own listeners (Fire TV, device statistics): sends M-SEARCH for every
 * search target, reads each answering device's UPnP description once, keeps it by uuid in `devices`
 * and hands it to the listeners. A search runs for [SEARCH_MS]; a new search while one runs only adds
 * its targets. The search address and port are the system properties "ssdp.address" and "ssdp.port"
 * (default the SSDP group, 1900), so runs can keep to this machine.
 */
object SsdpDiscovery {
    const val SEARCH_MS = 12_000L
    private const val RESEND_MS = 3_000L

    val devices = ConcurrentHashMap<String, UpnpDevice>()
    val listeners = CopyOnWriteArrayList<DeviceListener>()
    val searchTargets = CopyOnWriteArrayList<String>()

    private val describe = Executors.newFixedThreadPool(2)
    private val pending = ConcurrentHashMap.newKeySet<String>()
    @Volatile
    private var searching: Thread? = null

    @Synchronized
    fun search(targets: List<String>) {
        for (target in targets) if (!searchTargets.contains(target)) searchTargets.add(target)
        if (searching != null) return
        val thread = Thread({ runSearch() }, "SsdpDiscovery")
        thread.isDaemon = true
        searching = thread
        thread.start()
    }

    private fun runSearch() {
        try {
            DatagramSocket().use { socket ->
                socket.soTimeout = 500
                val end = System.currentTimeMillis() + SEARCH_MS
                var nextSend = 0L
                val buffer = ByteArray(4096)
                while (System.currentTimeMillis() < end) {
                    if (System.currentTimeMillis() >= nextSend) {
                        // Read for each round, so a search already running follows a changed address.
                        val group = InetAddress.getByName(System.getProperty("ssdp.address", "239.255.255.250"))
                        val port = Integer.getInteger("ssdp.port", 1900)
                        for (target in searchTargets) {
                            val query = "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\n" +
                                "MAN: \"ssdp:discover\"\r\nMX: 2\r\nST: $target\r\n\r\n"
                            val bytes = query.encodeToByteArray()
                            socket.send(DatagramPacket(bytes, bytes.size, group, port))
                        }
                        nextSend = System.currentTimeMillis() + RESEND_MS
                    }
                    val packet = DatagramPacket(buffer, buffer.size)
                    try {
                        socket.receive(packet)
                    } catch (e: SocketTimeoutException) {
                        continue
                    }
                    onResponse(SsdpResponse(DatagramPacket(packet.data.copyOf(packet.length), packet.length)))
                }
            }
        } catch (e: Exception) {
            // no network: the search ends
        } finally {
            searching = null
        }
    }

    private fun onResponse(response: SsdpResponse) {
        val location = response.headers["LOCATION"] ?: return
        val usn = response.headers["USN"] ?: return
        val uuid = usn.removePrefix("uuid:").substringBefore("::")
        if (uuid.isEmpty() || devices.containsKey(uuid) || !pending.add(uuid)) return
        describe.execute {
            try {
                val device = UpnpDevice(URL(location), uuid, response.headers["ST"])
                devices[uuid] = device
                for (listener in listeners) listener.onDeviceFound(device)
            } catch (e: Exception) {
                // description unreadable: the device may answer again on a later search
            } finally {
                pending.remove(uuid)
            }
        }
    }
}
