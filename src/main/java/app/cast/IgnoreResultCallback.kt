/*
 * Result callback that discards a media channel result; GoogleCastProvider.setVolumeLevel attaches
 * it to its seek so no reply is reported.
 */
package app.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback

internal class IgnoreResultCallback<T : Result> : ResultCallback<RemoteMediaClient.MediaChannelResult> {
    override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
        // no-op
    }
}
