package app.dlna.multichannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import device.model.DeviceItem

// Polls every 100 ms until the channel no longer has a cast session.
internal class CastSessionCheckLambda(
    private val channel: DeviceItem
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // There is no timeout here: it loops while the session stays, so callers need their own
        // bound. It returns only true.
        while (true) {
            val hasSession = DeviceRepository.checkSession(channel)
            if (!hasSession) {
                return true
            }
            delay(100)
        }
    }
}
