package app.functions

import app.bundle.BundleUtils
import app.discovery.IotDiscoveredDeviceEntity
import app.discovery.IotDiscoveryManager
import app.discovery.SsdpFormatter
import app.fontspec.FloatValueBox
import app.logging.Logger2
import app.packed.PackedVector
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController
import iot.discovery.SsdpDiscoveredDevice
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

class SsdpDeviceHandler(
    private val mode: Int,
) : (Any?) -> Any? {
    /**
     * Picks one conversion by mode; each branch casts its input, so a value of another type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? =
        when (mode) {
            // Packs x into the high 32 bits and y into the low 32; the mask stops a negative y
            // from overwriting x's bits. For example, (1.0f, 2.0f) gives 0x3F800000_40000000.
            0 -> {
                val vector = value as FloatPair
                val x = vector.x
                val y = vector.y
                PackedVector(
                    value =
                        ((x.toRawBits().toLong() shl 32) or
                            (y.toRawBits().toLong() and 0xffffffffL)),
                )
            }

            1 -> FireReceiverController.handleResult(value as Boolean)
            2 -> {
                val packet = value as Float
                FloatValueBox(value = packet)
            }

            // Stores the device only when a database exists; otherwise nothing happens.
            3 -> {
                val entity = value as SsdpDiscoveredDevice
                val discoveredDevice = entity
                try {
                    val database = IotDiscoveryManager.database
                    if (database != null) {
                        val entity2 =
                            IotDiscoveredDeviceEntity(
                                deviceId = discoveredDevice.fingerprint,
                                protocol = "ssdp",
                                kind = discoveredDevice.serviceType,
                                host = discoveredDevice.ip,
                                port = discoveredDevice.port,
                                name = discoveredDevice.serviceName,
                                identifier = discoveredDevice.uuid,
                                model = discoveredDevice.friendlyName,
                                scanTime = System.currentTimeMillis(),
                                payload = discoveredDevice.server,
                                null,
                            )
                        val id = database.`getDeviceDao`().insert(entity2)
                        // Logging and analytics run only for a positive insert id; any other id
                        // skips them.
                        if (id >
                            0L
                        ) {
                            val device =
                                SsdpFormatter.format(
                                    discoveredDevice
                                        .serviceType,
                                    discoveredDevice
                                        .server,
                                    discoveredDevice
                                        .manufacturer,
                                    discoveredDevice
                                        .modelName,
                                    discoveredDevice
                                        .modelNumber,
                                    discoveredDevice
                                        .friendlyName,
                                    discoveredDevice
                                        .serviceName,
                                    discoveredDevice
                                        .ip,
                                    discoveredDevice
                                        .secProductCap,
                                    discoveredDevice
                                        .uuid,
                                )
                            Logger2.info("IotDiscovery", "New SSDP device: $device")
                            val bundle =
                                BundleUtils.bundleOf(Pair("source", device))
                            AnalyticsManager.logEvent("collect_smart_home_devices", bundle)
                            TestEventLogger.log(bundle, "collect_smart_home_devices")
                            Logger2.info("statstics", "collect_smart_home_devices:$bundle")
                        }
                    }
                } catch (e: Exception) {
                    Logger2.error(
                        "IotDiscovery",
                        "Failed to persist SSDP device: ${
                            e.javaClass.simpleName
                        }",
                        e,
                    )
                }
                Unit
            }

            else -> {
                // Returns 1 unless the name starts with "[DMR]" or "[Cast]", ignoring case;
                // "[cast] TV" gives 0.
                val name = value as String
                val ep = name
                val media =
                    !ep.startsWith("[DMR]", ignoreCase = true) &&
                        !ep.startsWith("[Cast]", ignoreCase = true)
                if (media) 1 else 0
            }
        }
}
