package remote.common.utils

import android.content.Context
import android.net.wifi.WifiManager
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.ServerSocket

object DeviceUtils {

    /** The first port from [startPort] upwards that can be bound now. */
    fun findAvailablePort(startPort: Int): Int {
        var port = startPort
        while (port < 65535) {
            try {
                ServerSocket(port).use { return port }
            } catch (e: Exception) {
                port++
            }
        }
        return startPort
    }

    fun getPort(startPort: Int): Int = findAvailablePort(startPort)

    /**
     * This phone's IPv4 address on the local network: the Wi-Fi address when known, else the
     * first site-local address of an interface that is up.
     */
    fun getIpAddress(context: Context): String {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        @Suppress("DEPRECATION")
        val ip = wifi?.connectionInfo?.ipAddress ?: 0
        if (ip != 0) {
            return "${ip and 0xff}.${ip shr 8 and 0xff}.${ip shr 16 and 0xff}.${ip shr 24 and 0xff}"
        }
        val interfaces = try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        } catch (e: Exception) {
            emptyList()
        }
        for (nif in interfaces) {
            if (!nif.isUp || nif.isLoopback) continue
            val address = nif.inetAddresses.toList()
                .firstOrNull { it is Inet4Address && it.isSiteLocalAddress }
            if (address != null) return address.hostAddress ?: continue
        }
        return "127.0.0.1"
    }
}
