package app.cast2

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

/**
 * Used with position control to invoke a callback when a seek
 * operation has concluded (whether or not success).
 *
 */
class SeekResponseListener(
    webSession: MediaPlayerCastProvider,
    callback: (() -> Unit)?
) : ResponseListener<Any?> {
    /**
     * Used by both seek directions. Success and error both end in invokeCallback, so the caller
     * always moves on after a seek reply.
     */
    val session: MediaPlayerCastProvider
    val callback: (() -> Unit)?
    override fun onSuccess(`object`: Any?) {
        session.invokeCallback(callback)
    }

    override fun onError(error: ServiceCommandError?)
    {
        session.invokeCallback(callback)
    }

    init {
        session = webSession
        this.callback = callback
    }
}
