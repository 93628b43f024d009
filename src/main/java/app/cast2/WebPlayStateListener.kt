/*
 * Receives play-state updates subscribed after a successful web launch. While the session is
 * active, it forwards each state to the listener and clears the playback state's session on
 * Finished. It also stores the state, keeping null as Idle. Reports that arrive after the session
 * goes inactive change nothing there.
 */
package app.cast2

import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaControl.PlayStateStatus
import com.connectsdk.service.command.ServiceCommandError
import remote.common.media.web.WebsiteMediaItem
import cast.session.LGSession

class WebPlayStateListener(
    webSession: MediaPlayerCastProvider, playbackState: LGSession, control: MediaControl,
    item: WebsiteMediaItem
) : MediaControl.PlayStateListener {
    val session: MediaPlayerCastProvider
    val playbackState: LGSession
    val control: MediaControl
    val item: WebsiteMediaItem
    /**
     * Errors are ignored, and the last stored play state stays as it was.
     */
    override fun onError(error: ServiceCommandError?)
    {
    }

    override fun onSuccess(status: PlayStateStatus?) {
        if (session.sessionActive) {
            if (status == PlayStateStatus.Finished) {
                // The session is cleared before the status notice, so the listener sees Finished
                // with the session already gone.
                playbackState.session = null
            }
            session.listener?.onPlayStatusUpdate(playbackState.id, session.toCastState(status))
            session.playState = if (status == null) PlayStateStatus.Idle else status
        }
        val listener: DurationHandler = DurationHandler(item)
        // Every play-state report sends a new duration request, which keeps duration fresh for
        // the position poll.
        control.getDuration(listener)
    }

    init {
        session = webSession
        this.playbackState = playbackState
        this.control = control
        this.item = item
    }
}
