/*
 * Runs one cast-related action chosen by type, with argument as its payload. Type 0 starts an
 * AirPlay video cast. Type 1 tells the cast listener that playback started. Type 2 saves a
 * favorite for the connected device and reloads the favorites cache. Any other value starts Google
 * Cast mirroring.
 */
package app.media2

import app.cast.devices.ConnectedDeviceHolder
import app.cast2.CastFacade
import com.dalvevan.airplay_mirror_sender.AirPlayController
import com.dalvevan.googlecast_sender.GoogleCastSenderManager
import com.dalvevan.lg.remote.feature.channel.apps.AppFavorite
import com.dalvevan.lg.remote.feature.channel.apps.AppsCache
import remote.common.media.MediaItem

/**
 * @property type
 *  0 airplay 镜像
 *  1 一拍即传
 *  2 喜欢
 *  其他 gcast 镜像
 */
class ActionRunnable(private val argument: String, private val type: Int) : Runnable {

    /**
     * The item is ignored, and this always builds a type 1 action.
     */
    constructor(argument: String, item: MediaItem) : this(argument, 1)

    override fun run() {
        when (type) {
            0 -> {//airplay
                AirPlayController.runStartCastVideo(argument)
            }

            1 -> {//一拍即传
                val mediaListener = CastFacade.castListener
                mediaListener?.onPlayStarted(argument, false)
            }

            2 -> {//喜欢
                val device = ConnectedDeviceHolder.getConnectedDeviceIfConnected()
                // If no device is connected, the favorite is dropped without notice.
                if (device != null) {
                    // For example, argument "abc" on device "d1" gives the key "abc###d1".
                    val key = argument + "###" + device.id
                    AppFavorite.db.lazyFavoriteDao.insert(
                        AppFavorite.FavoriteData(0L, key, argument, device.id)
                    )
                    // After the insert, the cache is cleared and refilled from the database, so
                    // its contents are replaced rather than appended to.
                    val cache = AppsCache.favorites
                    cache.clear()
                    cache.addAll(
                        AppFavorite.db.lazyFavoriteDao.getByDeviceId(device.id)
                    )
                    AppsCache.setCategory(AppsCache.selectedCategory)
                    AppsCache.refresh()
                }
            }

            else -> {
                GoogleCastSenderManager.startMirror(argument)
            }
        }
    }
}
