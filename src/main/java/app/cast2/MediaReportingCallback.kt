package app.cast2

import app.cast.player.CastPlayer
import com.google.android.gms.cast.framework.media.RemoteMediaClient.MediaChannelResult
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback

/**
 * ResultCallback for status operations that reports a stop/end state to the cast player.
 */
class MediaReportingCallback(
    val callback: CastPlayer?,
    val exceptionName: String
) : ResultCallback<MediaChannelResult> {

    override fun onResult(result: MediaChannelResult) {
        // Does nothing when callback is null; otherwise it forwards exceptionName and the flag
        // read from the result status.
        callback?.onPlayStopped(exceptionName, result.status.isSuccess)
    }
}
