package com.dalvevan.lg.remote.app

import app.device.DeviceCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Fans the device hub's events out to the app's own listeners (connection manager, favourites,
 * inputs): the Application adds [forwarder] to the hub once and the listeners here.
 */
object DeviceStatusDispatcher {
    @JvmField
    var registered = false

    @JvmField
    val listeners = CopyOnWriteArrayList<DeviceCallback>()

    @JvmField
    val forwarder = DeviceCallback { command -> listeners.forEach { it.onDeviceEvent(command) } }

    @JvmStatic
    fun addListener(listener: DeviceCallback) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }
}
