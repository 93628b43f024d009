/*
 * Waits for the reply to the reset request that GoogleCastProvider.playMedia sends on cold start,
 * then schedules a DeferredCall instead of loading at once.
 */
package app.cast

import app.callback.CastCallback
import app.util.MainHandler
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import remote.common.media.MediaItem

/** Loads the media shortly after the cold-start reset request completes. */
class DelayedLoadCallback<T : Result> internal constructor(
    val sessionId: String,
    val mediaItem: MediaItem,
    val url: String,
    val listener: CastCallback?,
) : ResultCallback<RemoteMediaClient.MediaChannelResult> {
    override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
        // The reply itself is not inspected: a DeferredCall with the same session, item, url and
        // listener is posted 150 ms later whether or not the reset succeeded.
        MainHandler.handler.postDelayed(DeferredCall(sessionId, mediaItem, url, listener), 150)
    }
}
