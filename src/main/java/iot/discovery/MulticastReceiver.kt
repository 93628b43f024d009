/*
 * Reads one datagram from the scanner's multicast socket, returning null when the scanner has no
 * sockets or the receive throws.
 */
package iot.discovery

import app.ui4.Logger
import java.net.DatagramPacket

/**
 * Receives one packet from the scanner's multicast [java.net.DatagramSocket]
 * into a 1 KB buffer.
 */
internal class MulticastReceiver(private val receiver: SsdpScanner) : () -> DatagramPacket? {
    override fun invoke(): DatagramPacket? {
        val sockets = receiver.socket ?: return null
        return try {
            val packet = DatagramPacket(ByteArray(1024), 1024)
            // If multicastSocket is null, no receive happens and the empty 1024-byte packet is
            // still returned.
            sockets.multicastSocket?.receive(packet)
            packet
        } catch (e: InterruptedException) {
            // Restores the interrupt flag so the calling thread still sees the interruption.
            Thread.currentThread().interrupt()
            Logger.logDebug("", "Multicast receive interrupted")
            null
        } catch (e: Exception) {
            Logger.logDebug("", "Multicast receive error: ${e::class.java.simpleName}")
            null
        }
    }
}
