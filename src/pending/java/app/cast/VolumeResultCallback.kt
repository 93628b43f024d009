/*
 * GoogleCastProvider.stop attaches this to the stop request's pending result; it passes the
 * outcome to the listener's onStopResult.
 */
package app.cast

import app.callback.CastCallback
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback

/** Reports the result of the stop request to the listener. */
internal class VolumeResultCallback<T : Result> internal constructor(
    val listener: CastCallback?,
    val sessionId: String,
) : ResultCallback<RemoteMediaClient.MediaChannelResult> {
    override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
        // The reported flag is whatever o000Oo0o() returns for the result's status; with a null
        // listener the result is dropped.
        listener?.onStopResult(sessionId, (result as Result).status.o000Oo0o())
    }
}
