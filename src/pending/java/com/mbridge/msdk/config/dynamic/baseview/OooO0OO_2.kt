/*
 * Dispatches a click on an integer fixed at construction and casts the held object to the type
 * that branch needs, so a mismatched pair throws ClassCastException. Branch 1 toggles mini-player
 * playback from the pause button's selected state. Pause and resume read the shared
 * CastStatsHolder tracker and run only when CastGuard.checkReady returns non-null. An idle session
 * instead restarts the current media through CastStarter. Branch 2 plays the activity's first
 * media item in the mini player, and the remaining branches hand the click to static handlers or a
 * debug dialog.
 */
package com.mbridge.msdk.config.dynamic.baseview

import kotlin.jvm.functions.Function1
import android.view.View
import cast.stats.CastStatsHolder
import app.cast.player.CastSessionState
import app.cast2.CastStarter
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.inmobi.media.bf
import com.inmobi.media.oi
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView
import guard.CastGuard
import app.ui4.Logger2
import mapping.ChannelMapper
import remote.common.media.web.WebsiteMediaItem
import remote.common.tester.TesterLogger
import remote.common.tester.ui.KeyValueSnapshotDebugDialog
import remote.market.analytics.AnalyticsManager

class OooO0OO_2(
    @JvmField val Oooo0O0: Int,
    @JvmField val Oooo0OO: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (Oooo0O0) {
            0 -> ComponentHorizontalScrollView.OooO00o(Oooo0OO as ComponentHorizontalScrollView, view)
            1 -> {
                val miniPlayView = Oooo0OO as MiniPlayView
                if (miniPlayView.pauseButton.isSelected) {
                    val player = CastStatsHolder.tracker
                    // The device id is read and pause is sent only after the guard returns
                    // non-null for this tracker.
                    if (CastGuard.checkReady(Logger2, "CastPlayer", "pause", player) != null) {
                        val deviceId = player.deviceId!!
                        player.castImpl.pause(deviceId)
                    }
                } else {
                    val current = CastStatsHolder.tracker.currentState()
                    // A null state is not IDLE, so it falls through to the resume branch instead
                    // of restarting playback.
                    if (current?.playbackState == CastSessionState.PlaybackState.IDLE) {
                        CastStatsHolder.tracker.currentMedia()?.let(CastStarter::startPlay)
                    } else {
                        val player = CastStatsHolder.tracker
                        if (CastGuard.checkReady(Logger2, "CastPlayer", "resume", player) != null) {
                            val deviceId = player.deviceId!!
                            player.castImpl.resume(deviceId)
                        }
                    }
                }
                // This runs after either toggle path, and the event is recorded in analytics, the
                // tester log and Logger2 only when the current media is a website item.
                if (CastStatsHolder.tracker.currentMedia() is WebsiteMediaItem) {
                    AnalyticsManager.logEvent("casting_web_mini_player_play_pause", null)
                    TesterLogger.logEvent(null, "casting_web_mini_player_play_pause")
                    Logger2.log("statstics", "casting_web_mini_player_play_pause:null")
                }
            }
            2 -> {
                // firstOrNull gives null for an empty list and let then skips playback, while a
                // non-null first item of another type makes the cast throw.
                val activity = Oooo0OO as WebBrowseActivity
                (ChannelMapper.firstOrNull(ChannelMapper.toArrayList(activity.viewModel.mediaItems)) as WebsiteMediaItem?)
                    ?.let(activity::tryPlayInMiniPlay)
            }
            3 -> bf.b(Oooo0OO as bf, view)
            4 -> oi.b(Oooo0OO as Function1, view)
            5 -> ComponentWebView.OooO00o(Oooo0OO as ComponentWebView, view)
            else -> (Oooo0OO as KeyValueSnapshotDebugDialog).OooO0oO()
        }
    }
}
