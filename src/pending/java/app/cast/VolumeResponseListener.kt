package app.cast

import castcallback.CastCallback
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class VolumeResponseListener(
    val callback: CastCallback?,
    val sessionId: String
) : ResponseListener<Any> {
    /**
     * Success is never reported, and only failures reach the callback, with volume 0.0.
     */
    override fun onSuccess(obj: Any?) {}

    override fun onError(error: ServiceCommandError) {
        callback?.onVolumeResult(sessionId, 0.0, false)
    }
}
