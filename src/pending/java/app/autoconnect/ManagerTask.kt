/*
 * Runs on the auto-connect handler: kind 0 follows a connection by storing the connected device id
 * and firing the pending auto-connect callback; any other kind registers the media route callback
 * with the saved selector.
 */
package app.autoconnect

import app.analytics.DeviceAnalytics
import app.cast.MediaRouteState
import app.connection.ConnectionRepository

/**
 * 自动连接管理器使用的任务
 *
 * [kind] 为 0 时保存当前设备并执行待处理的回调，其他值时处理媒体路由
 */
class ManagerTask(val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val latest = ConnectionRepository.currentDevice()
                if (latest != null) {
                    if (AutoConnectManager.ignorePowerOn) {
                        AutoConnectManager.autoConnectDevice = latest.deviceId
                        AutoConnectManager.spUtils.putString("AUTO_CONNECT_DEVICE", AutoConnectManager.autoConnectDevice)
                    }

                    // 执行待处理的回调并重置状态
                    if (AutoConnectManager.pendingConnect) {
                        // The flags are cleared after the callback runs, so a later CONNECTED
                        // status does not run it again.
                        AutoConnectManager.callback?.invoke()
                        AutoConnectManager.pendingConnect = false
                        AutoConnectManager.scanPending = false
                        DeviceAnalytics.resetAutoConnecting()
                    }
                }
            }

            else -> {
                val selector = MediaRouteState.selector
                // Nothing is registered until a selector exists.
                if (selector != null) {
                    MediaRouteState.router?.OooO00o(selector, MediaRouteState.routeCallback, 1)
                }
            }
        }
    }
}
