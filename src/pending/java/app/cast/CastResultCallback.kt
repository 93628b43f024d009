/*
 * Reports each finished remote media command to the listener as success or failure for the stored
 * sessionId.
 */
package app.cast

import app.castlistener.CastCallback
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback

class CastResultCallback<R : Result>(
    val listener: CastCallback?,
    val sessionId: String
) : ResultCallback<R> {
    override fun onResult(result: R) {
        // Any Result that is not a MediaChannelResult throws ClassCastException here.
        val channelResult = result as RemoteMediaClient.MediaChannelResult
        listener?.onCommandResult(sessionId, channelResult.status.isSuccess)
    }
}
