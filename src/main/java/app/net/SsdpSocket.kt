package app.net

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MulticastSocket
import java.net.NetworkInterface

class SsdpSocket(val localAddress: InetAddress) {
  var multicastSocket: MulticastSocket?
  var unicastSocket: DatagramSocket?
  val multicastGroup = InetSocketAddress("239.255.255.250", 1900)
  val networkInterface: NetworkInterface? =
    try { NetworkInterface.getByInetAddress(localAddress) }
    catch (e: Exception) { null }

  init {
    multicastSocket = MulticastSocket(1900)
    unicastSocket = DatagramSocket(null)
    val netInterface = networkInterface
    try {
      // If no interface is found for localAddress, the group is not joined and the unicast socket
      // stays unbound.
      if (netInterface != null) {
        multicastSocket?.joinGroup(multicastGroup, netInterface)
        unicastSocket?.reuseAddress = true
        unicastSocket?.bind(InetSocketAddress(localAddress, 0))
      }
    } catch (e: Exception) {
      // On failure, whatever was opened is released before the exception is passed to the caller.
      close()
      throw e
    }
  }

  fun close() {
    // Leaving the group can fail if it was never joined, so errors are ignored and closing
    // continues.
    try { multicastSocket?.leaveGroup(multicastGroup, networkInterface) }
    catch (ignored: Exception) {}
    multicastSocket?.close()
    multicastSocket = null
    unicastSocket?.apply {
      if (!isClosed) close()
      disconnect()
      close()
    }
    unicastSocket = null
  }

  fun sendData(data: String) {
    // Empty strings are not sent, and the text is encoded as UTF-8.
    if (data.isNotEmpty()) {
      val bytes = data.encodeToByteArray()
      unicastSocket?.send(DatagramPacket(bytes, bytes.size, multicastGroup))
    }
  }
}
