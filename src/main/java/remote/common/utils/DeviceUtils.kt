package remote.common.utils

import android.content.Context
import android.net.wifi.WifiManager
import android.provider.Settings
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

    /** This phone's id as a sender to a receiver: the system's Android id for this app. */
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * The phone's IPv4 address on the local network, as the TV must reach it: the Wi-Fi address
     * when Wi-Fi has one, else the first site-local IPv4 address of an interface that is up, else
     * the loopback address.
     */
    @JvmStatic
    fun getIpAddress(context: Context): String {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        @Suppress("DEPRECATION")
        val ip = wifi?.connectionInfo?.ipAddress ?: 0
        if (ip != 0) {
            return "${ip and 0xff}.${ip shr 8 and 0xff}.${ip shr 16 and 0xff}.${ip shr 24 and 0xff}"
        }
        try {
            for (nif in NetworkInterface.getNetworkInterfaces() ?: return "127.0.0.1") {
                if (!nif.isUp || nif.isLoopback) continue
                for (addr in nif.inetAddresses) {
                    if (addr is Inet4Address && addr.isSiteLocalAddress) return addr.hostAddress ?: continue
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "127.0.0.1"
    }

    /** The app's version code (0 when the package cannot be read). */
    fun getVersionCode(context: Context): Int = try {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (e: Exception) {
        0
    }
}
