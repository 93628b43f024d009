package app.cast2

import app.cast.player.CastPlayer
import app.ui4.MainThread
import com.google.android.gms.cast.framework.media.RemoteMediaClient.MediaChannelResult
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import remote.common.media.MediaItem

class DelayedLoadCallback(
    val sessionId: String,
    val mediaItem: MediaItem,
    val exceptionName: String,
    val callback: CastPlayer?
) : ResultCallback<MediaChannelResult> {

    override fun onResult(result: MediaChannelResult) {
        // The result is ignored, and loadMedia runs again for the same session after 150 ms on the
        // main handler.
        // The merged DelayedTask, case 0.
        MainThread.mainHandler.postDelayed({ GoogleCastProvider.loadMedia(sessionId, mediaItem, exceptionName, callback, 0) }, 150L)
    }
}
