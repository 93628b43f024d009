package app.dlna.multichannel

import app.device.registry.DeviceSessionRegistry
import device.model.DeviceItem

/**
 * The session checks of the multichannel (second-endpoint) sessions, which the polling lambdas of
 * this package call: written from those callers, over the vendor handlers of
 * [DeviceSessionRegistry].
 */
object DeviceRepository {

    /** True while the channel's vendor handler holds a logical session (bound, connected or not). */
    fun hasSession(channel: DeviceItem): Boolean =
        DeviceSessionRegistry.handlerFor(channel).isActive()

    /** True while the channel's second endpoint is connected and ready. */
    fun checkSession(channel: DeviceItem): Boolean =
        DeviceSessionRegistry.handlerFor(channel).isConnected()

    /** True while any vendor handler has its second endpoint connected. */
    fun queryAnyCastSessionConnected(): Boolean =
        DeviceSessionRegistry.handlers.values.any { it.isConnected() }
}
