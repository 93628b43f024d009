package app.cast2

import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError

/**
 * Reads the current position and rewinds by 10 seconds.
 *
 */
class RewindPositionListener(
    webSession: MediaPlayerCastProvider, callback: (() -> Unit)?,
    control: MediaControl?, listener: SeekResponseListener?
) : MediaControl.PositionListener {
    val session: MediaPlayerCastProvider
    val callback: (() -> Unit)?
    val control: MediaControl?
    val seekListener: SeekResponseListener?
    override fun onError(error: ServiceCommandError?)
    {
        // When the position cannot be read, no seek is made and the callback runs at once.
        session.invokeCallback(callback)
    }

    override fun onSuccess(position: Long?) {
        // Seeks to 10000 ms before the reported position, clamped at zero, so 4000 requests
        // 0. With no position, the callback runs directly instead.
        if (position != null) control!!.seek((position - 10000).coerceAtLeast(0L), seekListener) else session.invokeCallback(
            callback
        )
    }

    init {
        session = webSession
        this.callback = callback
        this.control = control
        seekListener = listener
    }
}
