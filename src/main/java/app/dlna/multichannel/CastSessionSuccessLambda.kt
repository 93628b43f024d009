/*
 * Waits until the bound channel reports a cast session by polling DeviceRepository.checkSession;
 * the result is always true.
 */
package app.dlna.multichannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import device.model.DeviceItem

// Polls every 200 ms until the channel has a cast session.
internal class CastSessionSuccessLambda(
    private val channel: DeviceItem
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        while (true) {
            val isConnected = DeviceRepository.checkSession(channel)
            if (isConnected) {
                return true
            }
            // There is no timeout, so the loop ends only on success or when cancellation makes
            // delay throw.
            delay(200)
        }
    }
}
