package app.cast

import app.cast.player.CastPlayer
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class VolumeResponseListener(
    val callback: CastPlayer?,
    val sessionId: String
) : ResponseListener<Any> {
    /**
     * Success is never reported, and only failures reach the callback, with volume 0.0.
     */
    override fun onSuccess(obj: Any?) {}

    override fun onError(error: ServiceCommandError) {
        callback?.onVolume(sessionId, 0.0, false)
    }
}
