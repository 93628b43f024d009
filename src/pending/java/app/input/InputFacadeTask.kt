/*
 * Runnable whose integer mode picks an input-related action. Mode 0 cancels the scheduled clear
 * task and drops the waiting listener without calling it. Mode 1 shows a connection toast on the
 * main thread for the auto-connect device.
 */
package app.input

import app.autoconnect.AutoConnectManager
import app.tasks.ConnectionManager
import app.ui4.MainThread
import com.mbridge.msdk.config.component.common.util.d

class InputFacadeTask(private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Cancel the pending input-source callback
                InputFacade.handler.removeCallbacks(InputFacade.clearTask)
                InputFacade.pendingListener = null
            }
            1 -> {
                // Handle the auto-connect target once it shows up in the device list
                if (AutoConnectManager.started && !AutoConnectManager.pendingStop) {
                    // Matches device ids against AutoConnectManager.deviceName, and shows no toast
                    // when nothing matches.
                    val myDevice = ConnectionManager.getDevicesByStatus()
                        .find { it.id == AutoConnectManager.deviceName }
                    if (myDevice != null) {
                        MainThread.runOnMainThread {
                            ResolutionSystemKt.showConnectionToast(myDevice, null)
                        }
                    }
                }
            }
            else -> d.OooO0O0()
        }
    }
}
