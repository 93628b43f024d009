/*
 * Runs on searchTimer's thread to drop devices whose lastSeen is unset or more than 60 seconds
 * old, sending onDeviceLost with the device id to every listener. It then requeues pollRunnable on
 * TaldaZoImpl's handler.
 */
package airplay.search

import java.util.TimerTask
import app.ui4.Logger2

class DeadDeviceTimerTask : TimerTask() {
    override fun run() {
        val deadDeviceList: MutableList<AppleDevice> = ArrayList()
        val threshold = System.currentTimeMillis() - 60000 // 60s threshold

        for (entry in TaldaZoImpl.devices.entries) {
            val dev = entry.value
            if (dev.lastSeen < 0 || dev.lastSeen < threshold) {
                deadDeviceList.add(dev)
            }
        }

        Logger2.logDebug(LOG_TAG, "nsdSearchTimer deadDeviceList= $deadDeviceList")

        for (dev2 in deadDeviceList) {
            val removed: AppleDevice? = TaldaZoImpl.devices.remove(dev2.ip + ":" + dev2.port)
            // Null when the entry was already removed elsewhere, such as by handleServiceLost, so
            // listeners are not told twice.
            if (removed != null) {
                for (listener in TaldaZoImpl.listeners) {
                    listener.onDeviceLost(dev2.id)
                }
            }
        }

        // Removing first leaves a single queued copy of pollRunnable.
        TaldaZoImpl.handler?.removeCallbacks(TaldaZoImpl.pollRunnable)
        TaldaZoImpl.handler?.post(TaldaZoImpl.pollRunnable)
    }

    companion object {
        private const val LOG_TAG = "TaldaZoImpl"
    }
}
