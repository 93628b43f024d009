package iot.discovery

import logging.Logger
import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import android.os.Handler
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Scans the local network for mDNS/DNS-SD services and yields [ResolvedHints] entries.
 */
internal class NsdDiscovery(
    @JvmField val context: Context,
    @JvmField val mainHandler: Handler,
    val onServiceResolved: (ResolvedDevice) -> Any?,
) {
    @JvmField var nsdManager: NsdManager? = null

    @Volatile
    @JvmField var running = false

    /** Whether discovery has been started; guarded by [lock]. */
    @JvmField var started = false

    /** Discovery listeners by service type so each can be stopped independently. */
    @JvmField val listeners = mutableMapOf<String, NsdManager.DiscoveryListener>()
    @JvmField val pendingServices = ConcurrentLinkedQueue<NsdServiceInfo>()
    @JvmField val lock = Any()

    /**
     * One [NsdManager.ResolveListener] reused across resolutions.
     */
    internal val resolveListener = MdnsResolveListener(this)

    companion object {
        /**
         * Common service types to scan.
         * Covers smart home, media, Matter/Thread, and general IoT devices.
         */
        @JvmField val serviceTypes = listOf(
            "_miio._udp.",     // Xiaomi Mi Home protocol (vacuums, Yeelight, etc.)
            "",
            "_matter._tcp.",   // Matter operational (commissioned devices)
            "_matterd._udp.",  // Matter commissionable (mDNS commissioning)
            "_meshcop._udp.",  // Thread mesh network commissioner
            "_googlecast._tcp.",
            "_spotify-connect._tcp.",
            "_airplay._tcp.",
            "_raop._tcp.",
            "",
            "_philipshue._tcp.",
            "_sonos._tcp.",
            "_androidtvremote2._tcp.",
            "",
            "_printer._tcp.",
            "_pdl-datastream._tcp.",
            "_http._tcp.",
            "_https._tcp.",
            "_mesh-https._tcp.",
            "",
            "_afpovertcp._tcp.",
            "_workstation._tcp.",
            "",
            "_zwave._tcp.",
            "_z2m._tcp.",
            "_tasmota._tcp.",
            "_esp32_web._tcp.",
            "_iot_device._udp.",
            "",
            "_homekit._tcp."
        )
    }

    /**
     * Builds a [ResolvedDevice] from a resolved service; returns null when the host
     * or the service name is missing.
     */
    fun toResolvedDevice(info: NsdServiceInfo): ResolvedDevice? {
        val host = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val addrs = info.hostAddresses
            if (addrs.isNotEmpty()) {
                (addrs.firstOrNull { it is java.net.Inet4Address } ?: addrs[0]).hostAddress
            } else {
                info.host?.hostAddress
            }
        } else {
            @Suppress("DEPRECATION")
            info.host?.hostAddress
        } ?: return null

        val svcName = @Suppress("USELESS_ELVIS") (info.serviceName ?: return null)
        val type: String = info.serviceType
        val svcType = type.trim().lowercase().removeSuffix(".local.")
        val port = info.port

        val txtRecords: Map<String, String> = run {
            val attrs = info.attributes ?: return@run emptyMap()
            try {
                attrs.mapValues { (_, v) -> TxtDecoder.decodeTxtValue(v) }
                    .filter { it.value.isNotEmpty() }
            } catch (e: Exception) {
                Logger.logWarning("", "" + e.message)
                emptyMap()
            }
        }

        val fp = "$svcType|$svcName|$host:$port"
        return ResolvedDevice(
            fingerprint = fp,
            hints = ResolvedHints(
                normalizedServiceType = svcType,
                serviceName = svcName,
                host = host,
                port = port,
                txtRecords = txtRecords,
            ),
        )
    }

    private object TxtDecoder {
        fun decodeTxtValue(bytes: ByteArray): String {
            return try {
                String(bytes, StandardCharsets.UTF_8).trim { it <= ' ' || it == '\u0000' }
            } catch (e: Exception) {
                Logger.logDebug("", "" + e.javaClass.simpleName)
                ""
            }
        }
    }

    fun resolve(info: NsdServiceInfo) {
        val mgr = nsdManager ?: run {
            scheduleRestart()
            return
        }
        try {
            mgr.resolveService(info, resolveListener)
        } catch (e: Exception) {
            Logger.logError("", "resolveService threw", e)
            scheduleRestart()
        }
    }

    fun scheduleRestart() {
        // The first commit posts case 3 of a merged com.connectsdk.service.OooOo0_2 (found nowhere): the queue moves on.
        mainHandler.post { onResolveFinished() }
    }

    fun discoverWithRetry(
        mgr: NsdManager,
        serviceType: String,
        nsdListener: NsdListener,
        attempt: Int
    ) {
        if (!running) return
        try {
            mgr.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, nsdListener)
        } catch (e: Exception) {
            val next = attempt + 1
            Logger.logWarning(
                "",
                "discoverServices failed $serviceType attempt $next" + e.message,
            )
            if (next < 5) {
                mainHandler.postDelayed(
                    NsdRetryTask(this, mgr, serviceType, nsdListener, attempt),
                    400L
                )
            }
        }
    }

    /** Written from its caller (MdnsResolveListener): one resolve ended, so the next found service is resolved. */
    fun onResolveFinished() {
        val next = synchronized(lock) {
            val info = pendingServices.poll()
            if (info == null) started = false
            info
        }
        if (next != null && running) resolve(next)
    }

    /**
     * Stops discovery for every registered service type and clears the pending state.
     */
    fun stopDiscovery() {
        if (!running) return
        running = false
        val mgr = nsdManager ?: return
        for ((stype, l) in listeners) {
            try {
                mgr.stopServiceDiscovery(l)
            } catch (e: IllegalArgumentException) {
                Logger.logDebug("", "$stype: ${e.message}")
            } catch (e: Exception) {
                Logger.logError("", "stopServiceDiscovery failed for $stype", e)
            }
        }
        listeners.clear()
        pendingServices.clear()
        synchronized(lock) { started = false }
    }
}
