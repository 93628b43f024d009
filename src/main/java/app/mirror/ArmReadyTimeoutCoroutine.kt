package app.mirror

import app.m3u8.mirror.M3u8MirrorStatus
import com.dalvevan.m3u8mirror.M3U8MirrorManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.ui4.Logger2

// Waits 15 s, then gives up on the M3U8 mirror if it is neither READY nor DISCONNECTED.
internal suspend fun CoroutineScope.armReadyTimeout() {
    delay(15000L)

    val status = M3U8MirrorManager.status
    // After 15 s, any status other than READY or DISCONNECTED reports an error, then stops the
    // mirror.
    if (status != M3u8MirrorStatus.READY &&
        status != M3u8MirrorStatus.DISCONNECTED
    ) {
        Logger2.error(
            "M3u8MirrorProvider",
            "READY timeout status=$status device=${M3u8MirrorProvider.activeDevice?.name}",
        )
        M3u8MirrorProvider.callback?.onError(null)
        M3u8MirrorProvider.stop()
    }
}
