/*
 * Drives the web mini player against the current cast session. It registers itself as a
 * PlayerListener on the shared CastStatsHolder while alive and republishes player events as
 * LiveData for the fragment. Each control returns at once if no device is connected. Otherwise it
 * logs a debug line and looks up the current player. Only if one exists does it send the command
 * to castImpl, with currentKey as the device id.
 */
package app.cast2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cast.devices.ConnectedDeviceHolder
import app.cast.player.CastConnection
import app.cast.player.CastConnection.ConnectionStatus
import app.cast.player.CastPlayer
import app.cast.player.CastSessionState.PlaybackState
import app.ui4.Logger2
import cast.session.LGSession
import cast.stats.CastStatsHolder
import remote.common.media.web.WebsiteMediaItem

/**
 * @see com.dalvevan.lg.remote.presentation.cast.WebMiniPlayFragment
 */
class WebMiniPlayViewModel : ViewModel(), CastPlayer.PlayerListener<LGSession> {
    var currentMediaItem: WebsiteMediaItem? = null

    val eventData = MutableLiveData<CastConnection<LGSession>>()

    val progressData = MutableLiveData<Pair<Long, Long>>()

    val mutedData = MutableLiveData<Boolean>()

    init {
        val listeners = CastStatsHolder.instance().listeners
        // The check stops repeated registration of this instance; onCleared removes it so a
        // cleared model receives no further events.
        if (!listeners.contains(this)) {
            listeners.add(this)
        }
    }

    override fun onCleared() {
        val listeners = CastStatsHolder.instance().listeners
        if (listeners.contains(this)) {
            listeners.remove(this)
        }
    }

    override fun onPlayerChanged(event: CastConnection<LGSession>) {
        eventData.postValue(event)
        // Every event reaches eventData; only PLAY_PROGRESS events that carry a state also post a
        // (position, duration) pair.
        if (event.status == ConnectionStatus.PLAY_PROGRESS) {
            event.state?.let { progress ->
                progressData.postValue(Pair(progress.position, progress.duration))
            }
        }
    }

    fun loadMedia(mediaItem: WebsiteMediaItem) {
        if (!ConnectedDeviceHolder.isConnected()) return
        // A null player gives a null state, which matches neither value, so isPlaying is false. A
        // paused session also counts and gets paused again before the new item starts.
        val isPlaying = CastStatsHolder.instance().getCurrentPlayer()?.playbackState.let { it == PlaybackState.PLAYING || it == PlaybackState.PAUSE }
        if (isPlaying) {
            val player = CastStatsHolder.instance()
            // The merged OooO0o0_2.OooO00o: logs the call, gives the current session.
            if (run { Logger2.logDebug("CastPlayer", "pause"); player.getCurrentPlayer() } != null) {
                val deviceId = player.currentKey!!
                player.castImpl.pause(deviceId)
            }
        }
        CastStarter.startPlay(mediaItem)
        // Recorded only after playback is started; when disconnected, the early return leaves the
        // previous item in place.
        currentMediaItem = mediaItem
    }

    fun setMuted(muted: Boolean) {
        if (!ConnectedDeviceHolder.isConnected()) return
        val player = CastStatsHolder.instance()
        if (run { Logger2.logDebug("CastPlayer", "mute"); player.getCurrentPlayer() } != null) {
            val deviceId = player.currentKey!!
            player.castImpl.setMute(deviceId, muted)
        }
        // Posted whenever a device is connected, even if no current player was found to receive
        // the mute.
        mutedData.postValue(muted)
    }

    fun volumeUp() {
        if (!ConnectedDeviceHolder.isConnected()) return
        val player = CastStatsHolder.instance()
        if (run { Logger2.logDebug("CastPlayer", "volumeUp"); player.getCurrentPlayer() } != null) {
            val deviceId = player.currentKey!!
            player.castImpl.volumeUp(deviceId)
        }
    }

    fun volumeDown() {
        if (!ConnectedDeviceHolder.isConnected()) return
        val player = CastStatsHolder.instance()
        if (run { Logger2.logDebug("CastPlayer", "volumeDown"); player.getCurrentPlayer() } != null) {
            val deviceId = player.currentKey!!
            player.castImpl.volumeDown(deviceId)
        }
    }
}
