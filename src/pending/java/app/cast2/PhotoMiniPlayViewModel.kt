/*
 * Bridges the shared StatsHolder to the photo mini player. Cast events are reposted as LiveData,
 * and initData filters the holder's play list down to photos.
 */
package app.cast2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.castmedia.CastMediaItem
import app.cast.analytics.StatsHolder
import logging.Logger2
import playback.CastCallback
import playback.CastEvent
import remote.common.media.local.image.ImageItem

class PhotoMiniPlayViewModel : ViewModel(), CastCallback.CastListener<CastMediaItem> {
    val playStatus = MutableLiveData<CastEvent<CastMediaItem>>()
    val photoItems = MutableLiveData<ArrayList<ImageItem>>()
    val photoList = arrayListOf<ImageItem>()

    init {
        // Registers once per instance; onCleared removes it so the singleton stops calling a
        // cleared model.
        StatsHolder.getInstance().also {
            if (!it.listeners.contains(this)) {
                it.listeners.add(this)
            }
        }
    }

    override fun onCleared() {
        StatsHolder.getInstance().listeners.remove(this)
        super.onCleared()
    }

    override fun onCastEvent(castEvent: CastEvent<CastMediaItem>) {
        // postValue allows callers off the main thread. Several events posted before delivery
        // collapse into the last one.
        playStatus.postValue(castEvent)
    }

    fun initData() {
        val playMediaItems = StatsHolder.getInstance().playList
        if (playMediaItems.isEmpty()) {
            Logger2.i(
                "CastMiniPlayDiag",
                "PhotoMiniPlayViewModel.initData playListSize=0 playingId=${StatsHolder.getInstance().currentItem()?.itemId()}",
            )
            return
        }
        photoList.clear()
        playMediaItems.forEach { mediaItem ->
            if (mediaItem is ImageItem) {
                photoList.add(mediaItem)
            }
        }
        Logger2.i(
            "CastMiniPlayDiag",
            "PhotoMiniPlayViewModel.initData playListSize=${playMediaItems.size} photoCount=${photoList.size} playingId=${StatsHolder.getInstance().currentItem()?.itemId()}",
        )
        // Posts photoList itself, so each later call refills the list observers hold. An empty
        // play list leaves both unchanged.
        photoItems.postValue(photoList)
    }
}
