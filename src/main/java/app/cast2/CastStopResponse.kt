package app.cast2

import app.cast.player.CastPlayer
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

/**
 * Reports to [listener] whether a stop request succeeded, under [key].
 */
class CastStopResponse(val listener: CastPlayer?, val key: String) : ResponseListener<Any?> {
    override fun onSuccess(`object`: Any?) {
        listener?.onPlayStopped(key, true)
    }

    override fun onError(error: ServiceCommandError?) {
        listener?.onPlayStopped(key, false)
    }
}
