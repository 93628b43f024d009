/*
 * Implements several listener interfaces in one class, and each method casts target to the object
 * it needs. invoke uses type to forward a stored event to a listener, and the secondary
 * constructor builds the type 4 player-error case. onProgress turns byte counts into a
 * MediaDownloader's progress and messages its handler when the length changes. onItemClick plays a
 * tapped video unless it is already playing. A target of the wrong class, or a null target, fails
 * at the cast.
 */
package app.ui

import dramerex.o00o0OO_2
import android.view.View
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import app.cast.player.CastSessionState
import app.lifecycle.ResultCallback
import cache.CacheFiller
import cast.stats.CastStatsHolder
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.google.android.exoplayer2.Player
import download.MediaDownloader
import itemclick.ItemClickListener
import listadapter.QuickListAdapter
import listeners.ProfileListenerRegistry
import org.webrtc.NativeLifecycleLock
import org.webrtc.RtpTransceiver
import playback.DbListener
import player.SessionState
import player.TrackSelection
import player.VideoDimensions
import playerinfo.PlaybackSnapshot
import remote.common.media.local.video.VideoItem
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager
import util.Logger
import videosize.VideoSizeHolder

/**
 * Shared callback whose behaviour is selected by [type]; [target] is the object it acts on.
 */
class MultiCallback(val type: Int, val target: Any?) : CacheFiller.ProgressListener, ResultCallback, ItemClickListener,
    ProfileListenerRegistry.Listener, NativeLifecycleLock.NativePointerCallable {

    /**
     * Stores the error as target under type 4, the branch invoke routes to
     * DbListener.onPlayerError.
     */
    constructor(event: DbListener.Event, error: PlaybackException) : this(4, error)

    fun postToBanner() {
        val view = target as BannerAdView
        // Posts the o00o0OO_2 runnable, built with type 4 and the view, so it runs later on the
        // view's message queue instead of inside this call.
        view.post(o00o0OO_2(4, view))
    }

    override fun onResult(obj: Any?) {
        val map = obj as Map<*, *>
        // Every map value must be a non-null Boolean. Playback counts as active when any value is
        // true, and an empty map gives false.
        val playbackActive = map.values.any { it as Boolean }
        (target as CastFragment).setPlaybackActive(playbackActive)
    }

    override fun onProgress(contentLength: Long, bytesDownloaded: Long) {
        val task = (target as MediaDownloader).progressListener
        if (task != null) {
            // -1 marks an unknown percentage when the length is unset or zero
            val percent = if (contentLength != -1L && contentLength != 0L) bytesDownloaded * 100.0f / contentLength else -1.0f
            // For example, 50 of 200 bytes gives 25.0, while a length of -1 or 0 gives -1.0
            // instead of dividing by zero.
            task.progress.bytesDownloaded = bytesDownloaded
            task.progress.percentDownloaded = percent
            // Only a change of length sends a message, so repeated progress with the same length
            // stays silent. The new length is stored first, so the next call compares against it.
            if (contentLength != task.contentLength) {
                // Example: 5_000_000_000 splits into high 1 and low 705032704, and (high shl 32)
                // or (low and 0xFFFFFFFF) restores it.
                task.contentLength = contentLength
                // the length is split into its high and low 32 bits for the message arguments
                task.handler?.obtainMessage(10, (contentLength shr 32).toInt(), contentLength.toInt(), task)?.sendToTarget()
            }
        }
    }

    override fun onItemClick(adapter: QuickListAdapter<*, *>, view: View, position: Int) {
        val fragment = target as VideoMiniPlayFragment
        val item: VideoItem = (fragment.adapter.value as VideoMiniPlayFragment.VideoListAdapter).items[position]

        // Tapping the item already loaded does nothing while it plays. In any other state, or for
        // another item, the item is played and the slide event is logged to analytics, the tester
        // log and the debug log.
        if (CastStatsHolder.tracker.currentItem == item) {
            val state = CastStatsHolder.tracker.session?.playbackState
            if (state == CastSessionState.PlaybackState.PLAYING) return
        }

        fragment.playMediaItem(item, true)
        AnalyticsManager.logEvent("casting_video_player_list_slide", null)
        TesterLogger.logEvent(null, "casting_video_player_list_slide")
        Logger.log("statstics", "casting_video_player_list_slide:null")
    }

    /**
     * target must be a List here, passed along with the native pointer to RtpTransceiver.OooO00o.
     */
    override fun call(pointer: Long): Any? {
        return RtpTransceiver.OooO00o(target as List<*>, pointer)
    }

    override fun invoke(listener: Any?) {
        val value = target
        // Types 1 to 4 and 7 each pick a listener method and cast both sides to match. Any other
        // type falls through to Player.Listener.onVideoSizeChanged with a VideoSizeHolder target.
        when (type) {
            1 -> (listener as SessionState.Listener).onMediaMetadataChanged(value as MediaMetadata)
            2 -> (listener as SessionState.Listener).onTrackSelectionParametersChanged(value as TrackSelection)
            3 -> (listener as SessionState.Listener).onVideoSizeChanged(value as VideoDimensions)
            4 -> (listener as DbListener).onPlayerError(value as PlaybackException)
            7 -> (listener as Player.Listener).onPlaybackSuppressionReasonChanged((value as PlaybackSnapshot).suppressionReason)
            else -> (listener as Player.Listener).onVideoSizeChanged(value as VideoSizeHolder)
        }
    }
}
