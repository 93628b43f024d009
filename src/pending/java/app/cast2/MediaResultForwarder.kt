package app.cast2

import app.cast.player.CastPlayer
import app.dispatch5.MeasureTask
import app.ui4.MainThread
import com.google.android.gms.cast.framework.media.RemoteMediaClient.MediaChannelResult
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import remote.common.media.MediaItem

class MediaResultForwarder<R : Result>(
    val sessionId: String,
    val url: Any?,
    val mediaItem: MediaItem,
    val callback: CastPlayer?
) : ResultCallback<MediaChannelResult> {

    override fun onResult(result: MediaChannelResult) {
        // Nothing is handled here; the result and all stored values go to MeasureTask through
        // MainThread.runOnMain.
        MainThread.runOnMain(MeasureTask(sessionId, url, result, mediaItem, callback))
    }
}
