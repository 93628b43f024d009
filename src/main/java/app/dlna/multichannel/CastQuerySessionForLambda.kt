/*
 * Bound to one channel at construction; each call returns DeviceRepository.hasSession for it and
 * ignores the scope argument.
 */
package app.dlna.multichannel

import kotlinx.coroutines.CoroutineScope
import device.model.DeviceItem

internal class CastQuerySessionForLambda(
    private val channel: DeviceItem
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return DeviceRepository.hasSession(channel)
    }
}
