/*
 * Receives the reply to a load request sent by GoogleCastProvider.startLoad. It forwards that
 * reply, with the context of that load, to a GoogleCastLoadTask run via MainHandler.
 */
package app.cast

import app.callback.CastCallback
import app.util.MainHandler
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import remote.common.media.MediaItem

/** Hands the load result to the main thread. */
class CastLoadCallback<T : Result> internal constructor(
    val sessionId: String,
     val loadToken: Any,
     val mediaItem: MediaItem,
    val listener: CastCallback?,
) : ResultCallback<RemoteMediaClient.MediaChannelResult> {
    override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
        // loadToken is the object startLoad stored in pendingLoad for this load, so the task gets
        // that same instance.
        MainHandler.runOnMain(
            GoogleCastLoadTask(sessionId, loadToken, result, mediaItem, listener)
        )
    }
}
