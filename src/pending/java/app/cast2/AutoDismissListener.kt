/*
 * Closes the mini player on a PLAY_STOPPED cast event when the shared stats show nothing playing.
 * Because it is a Function1, it fits any (CastEvent) -> Unit slot.
 */
package app.cast2

import app.cast.analytics.CastDeviceType
import app.cast.analytics.StatsHolder
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import events.CastEvent
import logging.Logger2

class AutoDismissListener(
    private val miniPlayView: MiniPlayView,
    private val castDeviceType: CastDeviceType
) : Function1<CastEvent, Unit> {
    override fun invoke(event: CastEvent) {
        // Dismiss the mini player once playback stops and nothing is left playing.
        if(event.type == CastEvent.CastEventType.PLAY_STOPPED) {
            // Both checks must pass. A PLAY_STOPPED while userPlaying is true, or while an item is
            // still set, leaves the view open.
            if(!StatsHolder.getInstance().userPlaying && StatsHolder.getInstance().playingItem() == null) {
                Logger2.log("CastMiniPlayDiag", "auto dismiss on PLAY_STOPPED type=$castDeviceType userPlaying=${StatsHolder.getInstance().userPlaying} playingId=${StatsHolder.getInstance().playingItem()?.id}")
                miniPlayView.dismiss()
            }
        }
    }
}
