/*
 * Relays the result of a renderer mute command to the cast callback. On success it logs and
 * reports the requested mute state with true; on error it reports the same state with false.
 */
package app.cast

import castcallback.CastCallback
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import logging.Logger2

class MuteResponseListener(
    val sessionId: String,
    val callback: CastCallback?,
    val mute: Boolean
) : ResponseListener<Any> {
    override fun onSuccess(obj: Any?) {
        Logger2.log("CastVolumeControl", "mute via DLNA renderer mute=$mute")
        callback?.onMuteResult(sessionId, mute, true)
    }

    override fun onError(error: ServiceCommandError) {
        callback?.onMuteResult(sessionId, mute, false)
    }
}
