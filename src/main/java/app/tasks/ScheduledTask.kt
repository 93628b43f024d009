package app.tasks

import app.autoconnect.AutoConnectManager
import app.cast.devices.ConnectedDeviceHolder
import app.ui4.MainThread
import device.model.ConnectionEvent

/**
 * Auto-connect's task on its thread (kind 1): once the remembered TV is in the device list, it is
 * connected on the main thread, unless a TV is connected by then or an attempt is under way.
 */
class ScheduledTask(val kind: Int) : Runnable {
    override fun run() {
        if (!AutoConnectManager.started || AutoConnectManager.pendingStop) return
        val device = ConnectionManager.getDevicesByStatus().find { it.id == AutoConnectManager.deviceName } ?: return
        MainThread.runOnMainThread {
            if (AutoConnectManager.started && !AutoConnectManager.pendingStop && !ConnectedDeviceHolder.isConnected() &&
                device.status == ConnectionEvent.ConnectionState.DISCONNECTED
            ) {
                // Set before connecting, so a later task fails the guard and starts no second attempt.
                AutoConnectManager.pendingStop = true
                ConnectionManager.connect(device)
            }
        }
    }
}
