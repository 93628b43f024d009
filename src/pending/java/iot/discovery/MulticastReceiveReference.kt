/*
 * Reads one multicast datagram for the scanner held as receiver. It returns null when that scanner
 * has no sockets, or when the read fails or is interrupted. Its () -> DatagramPacket? shape
 * matches receiveLoop's receive parameter, where a null result makes the loop try again.
 */
package iot.discovery

import java.net.DatagramPacket
import kotlin.jvm.internal.OooOO0O_2
import logging.AppLogger

class MulticastReceiveReference(
    arity: Int,
    owner: Any?,
    ownerClass: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
) : OooOO0O_2(arity, owner, ownerClass, name, signature, flags), Function0<DatagramPacket?> {
    override fun invoke(): DatagramPacket? {
        val sockets = (receiver as SsdpScanner).sockets ?: return null
        return try {
            // Each call uses a fresh 1024-byte buffer, and a longer datagram is cut to 1024 bytes.
            DatagramPacket(ByteArray(1024), 1024).also { packet ->
                sockets.multicastSocket?.receive(packet)
            }
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            AppLogger.warn("IotSsdpAllScanner", "Multicast receive interrupted")
            null
        } catch (e: Exception) {
            AppLogger.warn("IotSsdpAllScanner", "Multicast receive error: ${e.javaClass.simpleName}")
            null
        }
    }
}
