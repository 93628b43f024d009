/*
 * Drives SSDP discovery in two ways. receiveLoop pulls datagrams from a supplied reader and posts
 * each one to workerHandler as a ResponseTask wrapping an SsdpPacket. sendSearch queues three
 * M-SEARCH sends one second apart. The running flag and the socket gate the loop, and
 * RescanRunnable checks the same flag before it calls sendSearch again. The receive call runs on
 * the caller's thread, while response handling and sending run on the handler's thread.
 */
package iot.discovery

import android.os.Handler
import callback.ScannerCallback
import callback.ScannerListener
import java.net.DatagramPacket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import app.net.SsdpResponse as SsdpPacket
import app.net.SsdpSocket as SsdpSockets
import app.ui4.Logger2 as AppLogger

class SsdpScanner(
    @JvmField val workerHandler: Handler,
    @JvmField val callback: ScannerCallback?,
    @JvmField val listener: ScannerListener?,
) {
    /**
     * Volatile so that a thread running receiveLoop sees a change made elsewhere, and leaves the
     * loop once the socket is null.
     */
    @Volatile
    @JvmField
    var socket: SsdpSockets? = null

    var responseThread: Thread? = null
    var multicastThread: Thread? = null
    var executor: ExecutorService? = null

    /**
     * Takes the text after uuid: up to the first :: or the end of the string, so
     * uuid:abc-1::upnp:rootdevice gives abc-1.
     */
    val uuidPattern: Pattern = Pattern.compile("(?<=uuid:)(.+?)(?=(::)|$)")
    @JvmField val running: AtomicBoolean = AtomicBoolean(false)
    val pendingSearches: ArrayList<Runnable> = ArrayList(3)

    val rescanRunnable: RescanRunnable = RescanRunnable(this)
    val remainingScans: AtomicInteger = AtomicInteger(24)
    @JvmField val seenKeys: ConcurrentHashMap.KeySetView<String, Boolean> =
        ConcurrentHashMap.newKeySet()

    fun receiveLoop(
        receive: () -> DatagramPacket?,
    ) {
        while (running.get() && socket != null) {
            try {
                // A null read posts nothing and the loop tries again.
                val responsePacket = receive.invoke() ?: continue
                workerHandler.post(
                    ResponseTask(
                        scanner = this,
                        packet = SsdpPacket(responsePacket),
                    ),
                )
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                AppLogger.logWarning("IotSsdpAllScanner", "SSDP receive loop interrupted")
                break
            } catch (e: Exception) {
                // Errors raised after running is cleared are not logged, and the loop then exits
                // on its own condition.
                if (running.get()) {
                    AppLogger.logError(
                        tag = "IotSsdpAllScanner",
                        msg = "SSDP receive error: ${e.javaClass.simpleName}: ${e.message}",
                        e = null,
                    )
                }
            }
        }
    }

    fun sendSearch() {
        val serviceType = "ssdp:all"
        val request = buildString {
            append("M-SEARCH * HTTP/1.1\r\n")
            append("HOST: 239.255.255.250:1900\r\n")
            append("MAN: \"ssdp:discover\"\r\n")
            append("ST: $serviceType\r\n")
            append("MX: 5\r\n")
            if (serviceType.equals("udap", ignoreCase = true)) {
                append("USER-AGENT: UDAP/2.0\r\n")
            }
            append("\r\n")
        }

        synchronized(pendingSearches) {
            // Cancels sends still queued from an earlier call, so repeated calls never leave more
            // than three waiting.
            pendingSearches.forEach(workerHandler::removeCallbacks)
            pendingSearches.clear()

            repeat(3) { iteration ->
                val runnable = SendRequestTask(this, request, iteration)
                pendingSearches.add(runnable)
                // Delays of 0, 1000 and 2000 ms send the same request three times.
                workerHandler.postDelayed(runnable, iteration * 1000L)
            }
        }
    }
}
