/*
 * Bridges the shared cast tracker to the web casting screen through LiveData. At construction it
 * adds itself to the tracker's listener list, and onCleared removes it again. Connection updates
 * are reposted as they arrive, and progress values are split out of them. Every playback and
 * volume command does nothing unless a device is connected.
 */
package app.cast.browse

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cast.player.CastConnection
import app.cast.player.CastPlayer
import app.cast.player.CastSessionState
import app.cast2.CastStarter
import cast.stats.CastStatsHolder
import app.cast.devices.ConnectedDeviceHolder
import remote.common.media.web.WebsiteMediaItem
import cast.session.LGSession
import kotlin.Pair

internal class WebCastViewModel : ViewModel(), CastPlayer.PlayerListener<LGSession> {
    var currentMediaItem: WebsiteMediaItem? = null
    val playerStateLiveData: MutableLiveData<CastConnection<LGSession>> = MutableLiveData()
    val progressLiveData: MutableLiveData<Pair<Long, Long>> = MutableLiveData()
    val muteLiveData: MutableLiveData<Boolean> = MutableLiveData()

    init {
        val playingListListeners = CastStatsHolder.getTracker().listeners
        // The contains check keeps a second registration from adding a duplicate listener.
        if (!playingListListeners.contains(this)) {
            playingListListeners.add(this)
        }
    }

    override fun onCleared() {
        val listeners2 = CastStatsHolder.getTracker().listeners
        if (listeners2.contains(this)) {
            listeners2.remove(this)
        }
    }

    override fun onPlayerChanged(castConnection: CastConnection<LGSession>) {
        // Every update is posted, whatever its status, and postValue may be called from any
        // thread.
        playerStateLiveData.postValue(castConnection)
        if (castConnection.status == CastConnection.ConnectionStatus.PLAY_PROGRESS) {
            val value = castConnection.payload
            if (value != null) {
                // The pair holds position first, then duration, and a progress update with a null
                // payload is dropped.
                progressLiveData.postValue(Pair(value.posn, value.duration))
            }
        }
    }

    fun loadMedia(mediaItem: WebsiteMediaItem) {
        if (!ConnectedDeviceHolder.isConnected()) return
        val player = CastStatsHolder.getTracker()
        val currentState = player.currentPlayer?.playbackState
        // Playback is paused when it is playing, and also when it is already paused, before the
        // new item starts.
        if (currentState == CastSessionState.PlaybackState.PLAYING || currentState == CastSessionState.PlaybackState.PAUSE) {
            player.pause()
        }
        CastStarter.startPlay(mediaItem)
        // The item is recorded only after startPlay has been called, so it stays unchanged while
        // no device is connected.
        currentMediaItem = mediaItem
    }

    fun volumeUp() {
        if (ConnectedDeviceHolder.isConnected()) {
            CastStatsHolder.getTracker().volumeUp()
        }
    }

    fun volumeDown() {
        if (ConnectedDeviceHolder.isConnected()) {
            CastStatsHolder.getTracker().volumeDown()
        }
    }

    fun setMuted(isMuted: Boolean) {
        if (ConnectedDeviceHolder.isConnected()) {
            CastStatsHolder.getTracker().setMute(isMuted)
            // The LiveData gets the requested mute value right after the command, not a state
            // reported back by the device.
            muteLiveData.postValue(isMuted)
        }
    }
}
