package com.adjust.sdk

import androidx.room.Room
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.infra.analytics.PrivateDeviceSearchManager
import ssdp.SsdpDiscovery

/**
 * Minimal piece of a minifier-merged task class (the fuller copy waits in src/pending/java):
 * kind 1, posted on the private-device search thread at start-up, opens the searched-devices
 * database (upload_devices.db) and registers the search manager with SSDP discovery.
 */
class DeviceSearchStartTask(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        if (kind != 1) return
        PrivateDeviceSearchManager.database = Room.databaseBuilder(
            target as LGApplication,
            PrivateDeviceSearchManager.UploadSearchedDeviceDatabase::class.java,
            "upload_devices.db"
        ).build()
        val listener = PrivateDeviceSearchManager.deviceListener
        // The contains check keeps the listener registered once, even if this runs again.
        if (!SsdpDiscovery.listeners.contains(listener)) SsdpDiscovery.listeners.add(listener)
    }
}
