/*
 * Runnable with the same two constructors and mode split as FavoriteAddTask, but each action
 * differs. Mode 0 calls the cast player's onPlayerRequested with false. Mode 1 upserts the
 * favorite rather than inserting it, then rebuilds AppFavoriteCache for the current device.
 */
package app.cast

import app.session.CastFeatureFlags
import com.dalvevan.lg.remote.feature.channel.apps.AppFavorite
import com.dalvevan.lg.remote.feature.channel.apps.AppFavoriteCache
import remote.common.media.MediaItem

class FavoriteSyncTask : Runnable {

    val mode: Int
    val packageName: String

    constructor(packageName: String) {
        mode = 1
        this.packageName = packageName
    }

    constructor(packageName: String, item: MediaItem) {
        mode = 0
        this.packageName = packageName
    }

    override fun run() {
        when (mode) {
            0 -> {
                val player = CastFacade.castPlayer
                if (player != null) {
                    player.onPlayerRequested(packageName, false)
                }
            }

            else -> {
                val currentDevice = CastFeatureFlags.getCurrentDevice()
                if (currentDevice != null) {
                    val deviceId = currentDevice.deviceId
                    val dao = AppFavorite.db.getFavoriteDao()
                    // Timestamp is 0L here, where the insert path uses the current time; the key
                    // keeps the same package###device form.
                    val favoriteData = AppFavorite.FavoriteData(0L, packageName + "###" + deviceId, packageName, deviceId)
                    dao.upsert(favoriteData)

                    val favList = AppFavoriteCache.favorites
                    // Replaced from the database after the upsert, so the cache reflects the
                    // stored row and every other favorite of this device.
                    favList.clear()
                    favList.addAll(AppFavorite.db.getFavoriteDao().queryByDevice(currentDevice.deviceId))

                    AppFavoriteCache.refresh(AppFavoriteCache.KIND_APPS)

                    AppFavoriteCache.reload()
                }
            }
        }
    }

}
