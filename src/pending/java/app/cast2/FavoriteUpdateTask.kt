/*
 * One runnable with two jobs, picked by which constructor was used: report play loading for a cast
 * tag, or store an app favorite for the connected device and refresh the apps cache from the
 * database.
 */
package app.cast2

import app.cast.devices.ConnectedDeviceHolder
import com.dalvevan.lg.remote.feature.channel.apps.AppFavorite
import com.dalvevan.lg.remote.feature.channel.apps.AppsCache
import remote.common.media.MediaItem

/** Kind 0 reports play loading for a cast tag; kind 1 stores an app favorite for the connected device. */
class FavoriteUpdateTask private constructor(
    val kind: Int,
    val favoriteKey: String,
) : Runnable {
    /**
     * The constructor's arity picks the kind: with a media item it is kind 0, with only a tag it
     * is kind 1.
     */
    constructor(tag: String, item: MediaItem) : this(0, tag)
    constructor(tag: String) : this(1, tag)

    override fun run() {
        when (kind) {
            0 -> CastFacade.getCastListener()?.onPlayLoading(favoriteKey)
            else -> {
                // With no connected device nothing is stored and listeners are not notified.
                val device = ConnectedDeviceHolder.getConnectedDeviceIfConnected()
                if (device != null) {
                    // The id joins key and device id, for example "app1###42".
                    val favId = "$favoriteKey###${device.id}"
                    val favorite = AppFavorite.Favorite(System.currentTimeMillis(), favId, favoriteKey, device.id)
                    val database = AppFavorite.db
                    database.getLazyFavoriteDao().insert(favorite)
                    val favorites = AppsCache.favorites
                    // The cache is cleared and then filled from the DAO, so it holds exactly the
                    // favorites stored for this device.
                    favorites.clear()
                    favorites.addAll(database.getLazyFavoriteDao().getFavoritesForDevice(device.id))
                    AppsCache.notifyListeners(AppsCache.getListeners())
                    AppsCache.reload()
                }
            }
        }
    }
}
