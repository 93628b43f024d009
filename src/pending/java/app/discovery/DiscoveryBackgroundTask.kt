/*
 * A Runnable whose mode picks one of three jobs. Mode 0 calls trigger on the controller in
 * DiscoveryRegistry, if one is set. Mode 1 posts TaskRunnable(8, device) to MainHandler for the
 * pending auto-connect device. Any other mode calls qk.b().
 */
package app.discovery

import app.autoconnect.AutoConnectManager
import app.reconnect.ConnectionManager
import app.tasks.TaskRunnable
import app.util.MainHandler
import com.inmobi.media.qk

class DiscoveryBackgroundTask(val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                DiscoveryRegistry.controller?.trigger()
            }
            1 -> {
                // Post the pending auto-connect target if it is among the known devices
                if (AutoConnectManager.pendingConnect && !AutoConnectManager.scanPending) {
                    // The match is on deviceId equal to autoConnectDevice, and the first match
                    // wins; with no match nothing is posted.
                    val device = ConnectionManager.getDevicesByStatus().find {
                        it.deviceId == AutoConnectManager.autoConnectDevice
                    }
                    if (device != null) MainHandler.post(TaskRunnable(8, device))
                }
            }
            else -> {
                qk.b()
            }
        }
    }
}
