/*
 * Turns the renderer's reply to a mute command into a CastPlayer mute update for one session. The
 * requested mute value is reported back on both success and error, with the flag saying which one
 * occurred.
 */
package app.cast2

import app.cast.player.CastPlayer
import app.ui4.Logger2
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class MuteResponseListener(
    private val sessionId: String,
    private val listener: CastPlayer?,
    private val mute: Boolean
) : ResponseListener<Any?> {
    override fun onSuccess(response: Any?) {
        Logger2.logDebug("CastVolumeControl", "mute via DLNA renderer mute=$mute")
        listener?.onMute(sessionId, mute, true)
    }

    override fun onError(error: ServiceCommandError?) {
        listener?.onMute(sessionId, mute, false)
    }
}
