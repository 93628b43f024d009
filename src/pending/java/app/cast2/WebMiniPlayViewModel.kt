package app.cast2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cast.CastFeatureFlags
import app.cast.CastMediaItem
import app.cast.CastPlaybackStarter
import app.cast.analytics.StatsHolder
import app.cast.core.CastCallback
import app.cast.core.CastEvent
import app.cast.core.CastEvent.CastEventType
import app.cast.core.CastProgress.PlaybackState
import app.common.Logger2
import com.adjust.sdk.sig.OooO0o0_2
import remote.common.media.web.WebsiteMediaItem

/**
 * @see com.dalvevan.lg.remote.presentation.cast.WebMiniPlayFragment
 */
class WebMiniPlayViewModel : ViewModel(), CastCallback.CastListener<CastMediaItem?> {
    var currentMediaItem: WebsiteMediaItem? = null

    val eventData = MutableLiveData<CastEvent<CastMediaItem?>>()

    val progressData = MutableLiveData<Pair<Long, Long>>()

    val mutedData = MutableLiveData<Boolean>()

    init {
        val listeners = StatsHolder.getInstance().listeners
        // The contains check keeps this ViewModel from being added twice to the shared listener
        // list.
        if (!listeners.contains(this)) {
            listeners.add(this)
        }
    }

    override fun onCleared() {
        val listeners = StatsHolder.getInstance().listeners
        if (listeners.contains(this)) {
            listeners.remove(this)
        }
    }

    override fun onCastEvent(event: CastEvent<CastMediaItem?>) {
        // postValue lets events arrive off the main thread. Values posted before the main thread
        // runs are coalesced, so only the latest is delivered.
        eventData.postValue(event)
        if (event.type == CastEventType.PLAY_PROGRESS) {
            // Only PLAY_PROGRESS events with non-null progress update progressData, as a
            // (position, duration) pair.
            event.progress?.let { progress ->
                progressData.postValue(Pair(progress.position, progress.duration))
            }
        }
    }

    fun loadMedia(mediaItem: WebsiteMediaItem) {
        // Every control returns at once while the flag is off. setMuted then posts no value
        // either.
        if (!CastFeatureFlags.isEnabled()) return
        // A null progress yields false. Both PLAYING and PAUSE count, so a paused device is paused
        // again before the new media starts.
        val isPlaying = StatsHolder.getInstance().currentProgress()?.state.let { it == PlaybackState.PLAYING || it == PlaybackState.PAUSE }
        if (isPlaying) {
            val player = StatsHolder.getInstance()
            if (OooO0o0_2.OooO00o(Logger2, "CastPlayer", "pause", player) != null) {
                val deviceId = player.deviceId!!
                player.castImpl.pause(deviceId)
            }
        }
        CastPlaybackStarter.startPlay(mediaItem)
        // Set even when startPlay's result is unknown here.
        currentMediaItem = mediaItem
    }

    fun setMuted(muted: Boolean) {
        if (!CastFeatureFlags.isEnabled()) return
        val player = StatsHolder.getInstance()
        if (OooO0o0_2.OooO00o(Logger2, "CastPlayer", "mute", player) != null) {
            val deviceId = player.deviceId!!
            player.castImpl.setMute(deviceId, muted)
        }
        // Posted even when the check returned null and no mute reached the device.
        mutedData.postValue(muted)
    }

    fun volumeUp() {
        if (!CastFeatureFlags.isEnabled()) return
        val player = StatsHolder.getInstance()
        if (OooO0o0_2.OooO00o(Logger2, "CastPlayer", "volumeUp", player) != null) {
            val deviceId = player.deviceId!!
            player.castImpl.volumeUp(deviceId)
        }
    }

    fun volumeDown() {
        if (!CastFeatureFlags.isEnabled()) return
        val player = StatsHolder.getInstance()
        if (OooO0o0_2.OooO00o(Logger2, "CastPlayer", "volumeDown", player) != null) {
            val deviceId = player.deviceId!!
            player.castImpl.volumeDown(deviceId)
        }
    }
}
