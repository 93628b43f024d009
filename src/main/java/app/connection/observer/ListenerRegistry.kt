/*
 * Keeps a shared list of DeviceCallback listeners and a dispatcher that sends each event to all of
 * them in registration order.
 */
package app.connection.observer

import app.device.DeviceCallback
import java.util.concurrent.CopyOnWriteArrayList

object ListenerRegistry {

    val listeners = CopyOnWriteArrayList<DeviceCallback>()

    // Forwards every event to all registered listeners.
    val dispatcher =
        DeviceCallback { command ->
            listeners.forEach {
                it.onDeviceEvent(command)
            }
        }

    var enabled = false

    fun addListener(
        listener: DeviceCallback,
    ) {

        // Listeners are compared with equals, so the same listener is not added twice.
        if (!listeners.contains(listener)) {
            listeners += listener
        }
    }
}
