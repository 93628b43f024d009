/*
 * Handles a click by choosing an action from the integer type and casting the target to what that
 * action expects. Type 2 toggles a cast mini player through the shared StatsHolder instance, using
 * the pause icon's selected state to pick the session call and logging an analytics event for
 * website items. Type 3 plays a web media item taken from a browse activity's view model. The
 * other types delegate to a helper or close a tester dialog.
 */
package com.mbridge.msdk.config.dynamic.baseview

import android.view.View
import androidx.media3.ui.ControlAction
import app.cast.analytics.StatsHolder
import app.cast.CastPlaybackStarter
import castplayer.CastProgress
import collection.CollectionUtils3
import com.adjust.sdk.sig.TypedDispatcher
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import remote.common.media.web.WebsiteMediaItem
import remote.common.tester.TestEventLogger
import remote.common.tester.ui.TesterTabbedPanelDialog
import remote.market.analytics.AnalyticsManager
import app.ui4.Logger2

/**
 * A target of the wrong class for the chosen type makes onClick throw ClassCastException.
 */
class CastClickListener2(val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> ComponentScrollView.handleClick(target as ComponentScrollView, view)
            1 -> ControlAction.perform(target as ControlAction)
            2 -> {
                val miniPlayView = target as MiniPlayView
                // When the icon is selected, playSession is called; when it is not, the player
                // either starts the current item from idle or calls stopSession.
                if (miniPlayView.pauseIcon.isSelected) {
                    val holder = StatsHolder.instance()
                    // The session call runs only when buildWithChecks returns non-null, and
                    // sessionId!! then throws NullPointerException if the holder has no session
                    // id.
                    if (TypedDispatcher.buildWithChecks(Logger2, "CastPlayer", "pause", holder) != null) {
                        val id = holder.sessionId!!
                        holder.castImpl.playSession(id)
                    }
                } else {
                    val castProgress = StatsHolder.instance().currentProgress()
                    // A null progress does not equal IDLE, so with no progress the click takes the
                    // session branch instead of starting playback.
                    if (castProgress?.state == CastProgress.PlaybackState.IDLE) {
                        // With no current media item, nothing starts.
                        StatsHolder.instance().currentMediaItem()?.let { CastPlaybackStarter.startPlay(it) }
                    } else {
                        val holder = StatsHolder.instance()
                        if (TypedDispatcher.buildWithChecks(Logger2, "CastPlayer", "resume", holder) != null) {
                            val id = holder.sessionId!!
                            holder.castImpl.stopSession(id)
                        }
                    }
                }
                // The event goes to analytics, the tester log and Logger2 with no extras, so the
                // Logger2 text ends in ":null"; other media item types log nothing.
                if (StatsHolder.instance().currentMediaItem() is WebsiteMediaItem) {
                    val event = "casting_web_mini_player_play_pause"
                    AnalyticsManager.logEvent(event, null)
                    TestEventLogger.logEvent(null, event)
                    Logger2.log("statstics", "$event:${null?.toString() ?: "null"}")
                }
            }
            3 -> {
                val activity = target as WebBrowseActivity
                val viewModel = activity.getViewModel()
                // The item comes from elementOrNull over the view model's list; a null result
                // skips playback, and an element of another class makes the cast throw.
                val session = CollectionUtils3.elementOrNull(CollectionUtils3.asList(viewModel.mediaItems)) as WebsiteMediaItem?
                if (session != null) {
                    activity.playWebVideo(session)
                }
            }
            else -> (target as TesterTabbedPanelDialog).close()
        }
    }
}
