/*
 * Reacts to each play-state update from a website cast. While the owner is active, it clears the
 * snapshot on Finished, notifies the listener and stores the state, using Idle for null. Every
 * update, whether the owner is active or not, also requests the duration to refresh the item.
 */
package app.cast

import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError
import playback.CastMediaItem
import remote.common.media.web.WebsiteMediaItem

class WebPlayStateListener(
    private val owner: CastPlayer,
    private val session: CastMediaItem,
    private val control: MediaControl,
    private val webItem: WebsiteMediaItem,
) : MediaControl.PlayStateListener {
    override fun onError(error: ServiceCommandError?) {}

    override fun onSuccess(result: Any?) {
        val status = result as MediaControl.PlayStateStatus?
        if (owner.active) {
            if (status == MediaControl.PlayStateStatus.Finished) {
                session.playbackSnapshot = null
            }
            owner.listener?.onPlayStateChanged(session.mediaItem, CastPlayer.mapPlayState(owner, status))
            owner.playState = status ?: MediaControl.PlayStateStatus.Idle
        }
        control.getDuration(WebDurationListener(webItem))
    }
}
