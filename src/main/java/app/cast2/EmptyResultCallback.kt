/*
 * Supplies a ResultCallback for Cast media requests whose result the caller does not need;
 * onResult discards every result it receives.
 */
package app.cast2

import com.google.android.gms.cast.framework.media.RemoteMediaClient.MediaChannelResult
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback

/**
 * ResultCallback that ignores the result.
 */
class EmptyResultCallback<R : Result> : ResultCallback<MediaChannelResult> {
    override fun onResult(result: MediaChannelResult) {
        // Intentionally ignored
    }
}
