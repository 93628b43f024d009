package com.dalvevan.lg.remote.feature.channel.apps

import util.HubThread
import android.os.Handler
import android.os.HandlerThread
import app.control.BrandDevice
import app.device.HubDevice
import app.device.DeviceCallback
import app.device.DeviceCommand
import app.device.DeviceStatus
import com.connectsdk.core.AppInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession

/**
 * Asks the connected TV for its apps and launches them, through the TV's Launcher. The answers go
 * to [AppsRepository] on [workHandler]'s thread (the app starts [workerThread] and sets the handler).
 */
object AppListLoader {

    val workerThread = HubThread("AppListLoader")

    var workHandler: Handler? = null

    /**
     * Loads the apps of a TV as soon as the hub reports it CONNECTED (the Application adds it to
     * the favourites helper's listeners), so the Apps page has them ready.
     */
    val statusListener = DeviceCallback { command ->
        val device = command.data as? HubDevice ?: return@DeviceCallback
        if (command.type == DeviceCommand.EventType.DEVICE_STATUS && command.value == DeviceStatus.CONNECTED) {
            val brandDevice = device.rawDevice as? BrandDevice ?: return@DeviceCallback
            load(device.id, brandDevice.device)
        }
    }

    private fun post(block: () -> Unit) {
        workHandler?.post(block) ?: AppsRepository.handler.post(block)
    }

    /**
     * Shows the cached apps of [deviceId] at once, then the TV's own list when it answers; [done]
     * gets false when the TV has no Launcher or refuses the request.
     */
    fun load(deviceId: String, device: ConnectableDevice, done: ((Boolean) -> Unit)? = null) {
        post { AppsRepository.loadCached(deviceId) }
        val launcher = device.getCapability(Launcher::class.java)
        if (launcher == null) {
            done?.invoke(false)
            return
        }
        launcher.getAppList(object : Launcher.AppListListener {
            override fun onSuccess(apps: List<AppInfo>?) {
                val items = apps.orEmpty().mapIndexed { rank, app ->
                    val icon = app.rawData?.optString("icon")?.takeIf { it.isNotEmpty() }
                    AppItem(app.id, deviceId, app.name, icon, false, 0L, rank, false, 0L)
                }
                post {
                    AppsRepository.onDeviceApps(deviceId, items, false)
                    done?.invoke(true)
                }
            }

            override fun onError(error: ServiceCommandError?) {
                done?.invoke(false)
            }
        })
    }

    /** Launches [item] on the TV; [done] gets whether the TV started it. */
    fun launch(device: ConnectableDevice, item: AppItem, done: ((Boolean) -> Unit)? = null) {
        val launcher = device.getCapability(Launcher::class.java)
        val id = item.id
        if (launcher == null || id.isNullOrEmpty()) {
            done?.invoke(false)
            return
        }
        launcher.launchApp(id, object : Launcher.AppLaunchListener {
            override fun onSuccess(session: LaunchSession?) {
                done?.invoke(true)
            }

            override fun onError(error: ServiceCommandError?) {
                done?.invoke(false)
            }
        })
    }
}
