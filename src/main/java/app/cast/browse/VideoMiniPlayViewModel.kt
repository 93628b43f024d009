/*
 * Backs the video mini player with LiveData fed from the shared CastStatsHolder. The view model
 * registers itself as a player listener on creation and unregisters in onCleared. Each player
 * change is forwarded to resultLive and, for progress statuses, turned into a position in
 * progressLive. loadVideos filters the shared play list to VideoItem entries for videoListLive.
 * setMuted sends a mute command to the current session, then echoes the state to muteLive.
 */
package app.cast.browse

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cast.player.CastConnection
import app.cast.player.CastPlayer
import cast.stats.CastStatsHolder
import app.cast.devices.ConnectedDeviceHolder
import remote.common.media.local.video.VideoItem
import cast.session.LGSession
import app.ui4.Logger2

class VideoMiniPlayViewModel :
    ViewModel(),
    CastPlayer.PlayerListener<LGSession> {

    val tag = "CastMiniPlayDiag"
    val videoItems = ArrayList<VideoItem>()
    val resultLive = MutableLiveData<CastConnection<LGSession>>()
    val progressLive = MutableLiveData<Long>()
    val videoListLive = MutableLiveData<ArrayList<VideoItem>>()
    val muteLive = MutableLiveData<Boolean>()

    init {
        val list = CastStatsHolder.instance().listeners
        if (!list.contains(this)) {
            list.add(this)
        }
    }

    /**
     * Does nothing when no device is connected, so muteLive stays unchanged. When a device is
     * connected but there is no current player, muteLive is still posted even though no command is
     * sent.
     */
    fun setMuted(isMuted: Boolean) {
        if (ConnectedDeviceHolder.isConnected()) {
            val castConnection = CastStatsHolder.instance()
            // The merged app.ads.MultiFormatHandler.resolveSession: logs the call, gives the current session.
            if (run { Logger2.logDebug("CastPlayer", "mute"); castConnection.getCurrentPlayer() } != null) {
                // Once a player exists, a current key is asserted to exist too; a null key here
                // throws NullPointerException.
                val key = castConnection.currentKey!!
                castConnection.castImpl.setMute(key, isMuted)
            }
            muteLive.postValue(isMuted)
        }
    }

    override fun onPlayerChanged(connection: CastConnection<LGSession>) {
        resultLive.postValue(connection)
        val appStatus = connection.status
        // A PLAY_PROGRESS status with a null state posts position 0.
        if (appStatus == CastConnection.ConnectionStatus.PLAY_PROGRESS) {
            val state = connection.state
            progressLive.postValue(if (state != null) state.position else 0L)
        }
        val appStatus2 = connection.status
        // Transcoding resets progress, so progressLive reads 0 for as long as TRANSCODE_PROGRESS
        // updates arrive.
        if (appStatus2 == CastConnection.ConnectionStatus.TRANSCODE_PROGRESS) {
            progressLive.postValue(0L)
        }
    }

    public override fun onCleared() {
        val listeners = CastStatsHolder.instance().listeners
        if (listeners.contains(this)) {
            listeners.remove(this)
        }
    }

    fun loadVideos() {
        val playList = CastStatsHolder.instance().mediaItems
        if (playList.isNotEmpty()) {
            videoItems.clear()
            for (item in playList) {
                if (item is VideoItem) {
                    videoItems.add(item)
                }
            }
            Logger2.logDebug(
                tag,
                "VideoMiniPlayViewModel.initData playListSize=${playList.size} " +
                    "videoCount=${videoItems.size} playingId=${CastStatsHolder.instance().currentItem?.id}",
            )
            videoListLive.postValue(videoItems)
        } else {
            Logger2.logDebug(
                tag,
                "VideoMiniPlayViewModel.initData playListSize=0 playingId=${CastStatsHolder.instance().currentItem?.id}",
            )
        }
    }
}
