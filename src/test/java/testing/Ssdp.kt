package testing

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.concurrent.thread

/**
 * Answers SSDP searches for [type] on a free UDP port of 127.0.0.1 (point "ssdp.port" at its local
 * port), as a device on the network does: the answer names the device by [uuid] and gives the
 * [location] of its description. Closing the socket stops it.
 */
fun answerSsdpSearches(type: String, uuid: String, location: String): DatagramSocket {
    val socket = DatagramSocket(0, InetAddress.getByName("127.0.0.1"))
    thread(isDaemon = true, name = "stand-in SSDP $type") {
        val buffer = ByteArray(2048)
        while (!socket.isClosed) {
            val packet = DatagramPacket(buffer, buffer.size)
            try { socket.receive(packet) } catch (e: Exception) { break }
            val search = String(packet.data, 0, packet.length)
            if (!search.startsWith("M-SEARCH") || !search.contains("ST: $type")) continue
            val answer = "HTTP/1.1 200 OK\r\nST: $type\r\nUSN: uuid:$uuid::$type\r\nLOCATION: $location\r\n\r\n".toByteArray()
            try { socket.send(DatagramPacket(answer, answer.size, packet.socketAddress)) } catch (e: Exception) {}
        }
    }
    return socket
}
