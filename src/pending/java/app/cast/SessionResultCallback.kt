package app.cast

import app.cast.provider.CastCallback
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback

/**
 * Result callback for remote media requests that reports the request's status to the given
 * [CastCallback].
 */
class SessionResultCallback<R : Result?>(val callback: CastCallback?, val sessionId: String) : ResultCallback<R> {


    override fun onResult(result: R) {
        // Throws ClassCastException unless the result is a RemoteMediaClient.MediaChannelResult,
        // so register this only on remote media requests.
        val result = result as RemoteMediaClient.MediaChannelResult
        callback?.onStopped(sessionId, result.status.o000Oo0o())
    }
}
