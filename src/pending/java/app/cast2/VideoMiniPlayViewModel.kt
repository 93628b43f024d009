/*
 * Holds the cast mini player's video list, playback progress, mute state and raw cast events as
 * LiveData. It adds itself to the StatsHolder listener list when created and removes itself in
 * onCleared, so events arrive only while the ViewModel lives. initData must be called to load the
 * list; it keeps only the VideoItem entries of the shared playlist.
 */
package app.cast2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cast.analytics.StatsHolder
import castmedia.CastMediaItem
import castplayer.CastEvent
import castplayer.CastPlayer
import feature.CastFeatureFlags
import remote.common.media.local.video.VideoItem
import app.ui4.Logger2

class VideoMiniPlayViewModel : ViewModel(), CastPlayer.CastListener<CastMediaItem>
{
	val videoItems = ArrayList<VideoItem>()
	val resultLiveData = MutableLiveData<CastEvent<CastMediaItem>>()
	val progressLiveData = MutableLiveData<Long>()
	val videoListLiveData = MutableLiveData<ArrayList<VideoItem>>()
	val muteLiveData = MutableLiveData<Boolean>()
	val logTag = "CastMiniPlayDiag"

	init
	{
		val listeners = StatsHolder.getInstance().listeners
		if (!listeners.contains(this))
		{
			listeners.add(this)
		}
	}

	fun setMuted(muted: Boolean)
	{
		// Outside a casting session nothing is sent or posted; while casting, the mute state is
		// posted even when there is no current player.
		if (CastFeatureFlags.isCasting())
		{
			val player = StatsHolder.getInstance()
			if (com.adjust.sdk.sig.OooO0o0_2.OooO00o(Logger2, "CastPlayer", "mute", player) != null)
			{
				val deviceId = player.deviceId!!
				player.castImpl.setMute(deviceId, muted)
			}
			muteLiveData.postValue(muted)
		}
	}

	override fun onCastEvent(event: CastEvent<CastMediaItem>)
	{
		// postValue lets cast callbacks arrive off the main thread.
		resultLiveData.postValue(event)
		val type = event.type
		// A missing progress posts 0, and transcoding also resets progress to 0.
		if (type == CastEvent.Type.PLAY_PROGRESS) progressLiveData.postValue(event.progress?.position ?: 0L)
		if (type == CastEvent.Type.TRANSCODE_PROGRESS) progressLiveData.postValue(0L)
	}

	public override fun onCleared()
	{
		val listeners = StatsHolder.getInstance().listeners
		if (listeners.contains(this))
		{
			listeners.remove(this)
		}
	}

	fun initData()
	{
		val playlist = StatsHolder.getInstance().playlist
		// An empty playlist leaves videoItems and the LiveData unchanged.
		if (!playlist.isEmpty())
		{
			videoItems.clear()
			for (item in playlist) { if (item is VideoItem) { videoItems.add(item) } }
			Logger2.log(logTag, "VideoMiniPlayViewModel.initData playListSize=${playlist.size} videoCount=${videoItems.size} playingId=${StatsHolder.getInstance().getCurrentItem()?.id}")
			videoListLiveData.postValue(videoItems)
		}
		else
		{
			Logger2.log(logTag, "VideoMiniPlayViewModel.initData playListSize=0 playingId=${StatsHolder.getInstance().getCurrentItem()?.id}")
		}
	}
}
