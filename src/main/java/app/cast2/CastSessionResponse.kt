/*
 * Turns a command reply into one onPlayResumed call on the held player. It passes the stored key
 * with true on success or false on error. With a null player, both outcomes are dropped.
 */
package app.cast2

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import app.cast.player.CastPlayer

/**
 * Reports to [listener] whether a resume request succeeded.
 *
 */
class CastSessionResponse(listener: CastPlayer?, key: String) :
    ResponseListener<Any?> {
    val listener: CastPlayer?
    val key: String
    override fun onSuccess(`object`: Any?) {
        listener?.onPlayResumed(key, true)
    }

    /**
     * The error detail is not forwarded; the player only learns that the request for key failed.
     */
    override fun onError(error: ServiceCommandError?)
    {
        listener?.onPlayResumed(key, false)
    }

    init {
        this.listener = listener
        this.key = key
    }
}
