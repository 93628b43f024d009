/*
 * Runs one of four jobs chosen by kind, casting payload to the type that job needs, so a
 * mismatched payload fails with ClassCastException. Kind 0 sets M3U8MirrorManager.basePath, the
 * root that M3U8FileServer keeps requests inside. Kind 1 applies discovery events to
 * UniversalDeviceManager. Kind 2 calls tryNavigate(false) on the splash activity, and any other
 * kind registers a config fetch listener.
 */
package app.mirror2

import android.content.Context
import androidx.mediarouter.media.MediaRouter.RouteInfo
import app.cast3.UniversalDeviceManager
import app.connect.cast.DiscoveryEvent
import app.device.CommandResult
import app.device.DeviceStatus
import com.dalvevan.lg.remote.presentation.shell.SplashActivity
import com.dalvevan.m3u8mirror.M3U8MirrorManager
import java.io.File
import remote.market.config.ConfigManager
import remote.market.config.OnFetchResultListener

class MirrorTask(
    val kind: Int,
    val payload: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val ctx = payload as Context
                try {
                    // If the external cache is unavailable, basePath keeps its previous value; any
                    // exception in this job is swallowed.
                    val baseDir = ctx.externalCacheDir
                    if (baseDir != null) {
                        val path = baseDir.absolutePath
                        if (path != null && path.isNotEmpty()) {
                            M3U8MirrorManager.basePath = "${path}/mirror"
                            val dir = File(M3U8MirrorManager.basePath)
                            if (!dir.exists()) {
                                // mkdir creates only the final mirror level.
                                dir.mkdir()
                            }
                        }
                    }
                } catch (_: Exception) {
                }
            }
            1 -> {
                val ev = payload as DiscoveryEvent
                // The id is the route id for device updates, and for status and error events it is
                // the string payload, or empty when that is null.
                val id = when (ev.kind) {
                    DiscoveryEvent.Kind.DEVICE_UPDATE -> (ev.payload as RouteInfo).id
                    DiscoveryEvent.Kind.STATUS_UPDATE -> (ev.payload ?: "") as String
                    DiscoveryEvent.Kind.ERROR        -> ((ev.payload ?: "") as String)
                }

                when (ev.kind) {
                    DiscoveryEvent.Kind.DEVICE_UPDATE -> {
                        // ev.action has a different type for each kind: Action here, DeviceStatus
                        // for status updates and CommandResult for errors.
                        when (ev.action as DiscoveryEvent.Action) {
                            DiscoveryEvent.Action.ADD, DiscoveryEvent.Action.UPDATE -> UniversalDeviceManager.updateDevice(ev.payload as RouteInfo, id)
                            DiscoveryEvent.Action.REMOVE -> UniversalDeviceManager.removeDevice(id)
                        }
                    }
                    DiscoveryEvent.Kind.STATUS_UPDATE -> {
                        UniversalDeviceManager.updateDeviceStatus((ev.payload ?: "") as String, ev.action as DeviceStatus)
                    }
                    DiscoveryEvent.Kind.ERROR -> {
                        // When several devices share the id, the last one is used; with no match
                        // the error is dropped.
                        val dev = UniversalDeviceManager.devices.lastOrNull { (it.id) == id }
                        if (dev != null) {
                            val handler = UniversalDeviceManager.handler
                            UniversalDeviceManager.notifyError(ev.action as CommandResult, dev)
                        }
                    }
                }
            }
            2 -> {
                val activity = payload as SplashActivity
                val i = SplashActivity.ZERO
                activity.tryNavigate(false)
            }
            else -> {
                ConfigManager.addLocalListener(payload as OnFetchResultListener)
            }
        }
    }
}
