package app.callbacks

import androidx.core.os.bundleOf
import app.ads3.InterstitialAdController
import app.discovery.IotDiscoveredDeviceEntity
import app.discovery.IotDiscoveryDatabaseHolder
import app.discovery.MdnsSourceResolver
import app.discovery.mdns.IotDiscoveryDatabaseRequest
import app.logging.Logger2
import app.support.ValueProvider
import app.util.LogUtils
import com.dalvevan.lg.remote.presentation.shell.SplashActivity
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

/**
 * Fonction sans argument dont le comportement dépend de [kind].
 */
internal class TaskRunner(
    val kind: Int,
    val payload: Any?
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> (payload as ValueProvider).provide()
        1 -> kotlinx.serialization.internal.o0OO00O_2.OooO0OO(payload as kotlinx.serialization.internal.o0OO00O_2)
        2 -> {
            val context = payload as IotDiscoveryDatabaseRequest
            try {
                // With no database, nothing is stored or logged.
                IotDiscoveryDatabaseHolder.database?.let { database ->
                    val device = context.device
                    val mdns = device.properties
                    // Premier identifiant non vide parmi uuid, deviceid et id.
                    val deviceSourceId = sequenceOf(
                        mdns["uuid"], mdns["deviceid"], mdns["id"]
                    ).firstOrNull { !it.isNullOrBlank() }
                    // A missing or blank "fn" falls back to serviceName.
                    val friendlyName = (mdns["fn"])?.takeUnless { it.isBlank() }
                        ?: device.serviceName

                    // The timestamp is taken when the row is built, not when the device was
                    // discovered.
                    val entity = IotDiscoveredDeviceEntity(
                        context.deviceId,
                        "mdns",
                        device.ipAddress,
                        device.port,
                        device.hostName,
                        device.serviceName,
                        deviceSourceId,
                        friendlyName,
                        System.currentTimeMillis(),
                        null,
                        if (mdns.isNotEmpty()) {
                            // Sorting by key makes the string independent of map order. For
                            // example, {id=7, fn=TV} gives "fn=TV&id=7". Values are not escaped,
                            // and the result is cut to 512 characters. An empty map stores null.
                            mdns.entries
                                .sortedBy { it.key }
                                .joinToString("&") { "${it.key}=${it.value}" }
                                .take(512)
                        } else null
                    )
                    // Events fire only when insert returns a positive value.
                    if (database.getDeviceDao().insert(entity) > 0L) {
                        val source = MdnsSourceResolver.resolveSource(device)
                        Logger2.log("IotDiscovery", "New mDNS device: $source")
                        // The same bundle is sent to both loggers and to the log line.
                        val devicesBundle = bundleOf("source" to source)
                        AnalyticsManager.INSTANCE.logEvent(
                            "collect_smart_home_devices", devicesBundle)
                        TestEventLogger.logEvent(
                            devicesBundle, "collect_smart_home_devices")
                        Logger2.log("statstics",
                            "collect_smart_home_devices:$devicesBundle")
                    }
                }
            } catch (e: Exception) {
                // Any Exception is logged and swallowed, so the task still returns Unit.
                Logger2.logError(
                    "IotDiscovery", "Failed to persist mDNS device: ${e.javaClass.simpleName}", e)
            }
            Unit
        }
        3 -> {
            (payload as SplashActivity).navigateToMain(false)
            Unit
        }
        else -> {
            val logger = Logger2
            val controller = payload as InterstitialAdController
            LogUtils.logWithSuffix(controller.logTag, " loaded", logger, "InterstitialAdController")
            // With no handler set, only the log line is written.
            controller.loadingHandler?.onLoaded()
            Unit
        }
    }
}
