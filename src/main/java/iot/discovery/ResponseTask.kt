package iot.discovery

import app.net.SsdpResponse
import app.net.UpnpDevice
import java.net.URL

/**
 * Written from its caller, [SsdpScanner.receiveLoop] (the first commit lacks it): one SSDP answer or
 * notice, handled on the scanner's worker thread. The answer is passed to the scanner's listener; a
 * device not seen yet (its uuid and search type, kept in `seenKeys` until the report is made) has its
 * description read on the scanner's executor, then [MulticastSendTask] reports it to the callback.
 */
class ResponseTask(
    val scanner: SsdpScanner,
    val packet: SsdpResponse,
) : Runnable {
    override fun run() {
        if (!scanner.running.get()) return
        scanner.listener?.onResponse(packet)
        val headers = packet.headers
        val usn = headers["USN"] ?: return
        val type = headers["ST"] ?: headers["NT"] ?: return
        val location = headers["LOCATION"] ?: return
        if (headers["NTS"] == "ssdp:byebye") return
        val matcher = scanner.uuidPattern.matcher(usn)
        val uuid = if (matcher.find()) matcher.group() else usn
        val key = "$uuid|$type"
        if (!scanner.seenKeys.add(key)) return
        val address = packet.packet.address?.hostAddress ?: ""
        val url = try {
            URL(location)
        } catch (e: Exception) {
            scanner.seenKeys.remove(key)
            return
        }
        // The description is read by DeviceInfoFetcher, which reports the device through MulticastSendTask.
        val fetch = DeviceInfoFetcher(scanner, location, uuid, key, type, address,
            url.port.takeIf { it > 0 } ?: url.defaultPort, type, uuid, headers["SERVER"])
        val executor = scanner.executor
        if (executor != null) executor.execute(fetch) else Thread(fetch, "iot-ssdp-description").start()
    }
}
