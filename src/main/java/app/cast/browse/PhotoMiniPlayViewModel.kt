/*
 * Holds photo mini-player state. The view model is registered as a player listener in the shared
 * CastStatsHolder while it lives, and each player change is posted to mediaResult. loadPhotos
 * filters the holder's shared play list down to ImageItem entries and posts them to photoListLive.
 * An empty play list leaves the earlier photos and LiveData untouched. onCleared unregisters the
 * listener.
 */
package app.cast.browse

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cast.player.CastConnection
import app.cast.player.CastPlayer
import cast.stats.CastStatsHolder
import remote.common.media.local.image.ImageItem
import cast.session.LGSession
import app.ui4.Logger2

class PhotoMiniPlayViewModel :
    ViewModel(),
    CastPlayer.PlayerListener<LGSession> {

    val mediaResult = MutableLiveData<CastConnection<LGSession>>()
    val photoListLive = MutableLiveData<ArrayList<ImageItem>>()
    val photoItems = ArrayList<ImageItem>()

    init {
        val list = CastStatsHolder.instance().listeners
        // The contains check keeps the view model from being added twice to the shared listener
        // list.
        if (!list.contains(this)) {
            list.add(this)
        }
    }

    override fun onCleared() {
        CastStatsHolder.instance().listeners.remove(this)
        super.onCleared()
    }

    override fun onPlayerChanged(connection: CastConnection<LGSession>) {
        mediaResult.postValue(connection)
    }

    fun loadPhotos() {
        val playList = CastStatsHolder.instance().mediaItems
        if (playList.isNotEmpty()) {
            photoItems.clear()
            for (item in playList) {
                if (item is ImageItem) {
                    photoItems.add(item)
                }
            }
            Logger2.logDebug(
                "CastMiniPlayDiag",
                "PhotoMiniPlayViewModel.initData playListSize=${playList.size} " +
                    "photoCount=${photoItems.size} playingId=${CastStatsHolder.instance().currentItem?.id}",
            )
            // The same photoItems instance is posted each time, so observers hold a list that a
            // later loadPhotos clears and refills.
            photoListLive.postValue(photoItems)
        } else {
            Logger2.logDebug(
                "CastMiniPlayDiag",
                "PhotoMiniPlayViewModel.initData playListSize=0 playingId=${CastStatsHolder.instance().currentItem?.id}",
            )
        }
    }
}
