package app.dlna.multichannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Polls every 100 ms until no cast session is connected any more.
internal class CastSessionRetryLambda : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // It never times out and never returns false; cancelling the caller stops it at delay.
        while (true) {
            val isConnected = DeviceRepository.queryAnyCastSessionConnected()
            if (!isConnected) {
                return true
            }
            delay(100)
        }
    }
}
