/*
 * Runnable whose work is chosen by a mode fixed at construction: the one-argument constructor
 * gives mode 1 and the one taking a MediaItem gives mode 0. Mode 0 passes the package name to the
 * cast player's onMediaRequested. Mode 1 stores a favorite for the current device with the current
 * time, then rebuilds and refreshes AppFavoriteCache.
 */
package app.cast

import app.session.CastFeatureFlags
import com.dalvevan.lg.remote.feature.channel.apps.AppFavorite
import com.dalvevan.lg.remote.feature.channel.apps.AppFavoriteCache
import remote.common.media.MediaItem

class FavoriteAddTask : Runnable {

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
                    player.onMediaRequested(packageName)
                }
            }

            else -> {
                val currentDevice = CastFeatureFlags.getCurrentDevice()
                // With no current device nothing is stored and the cache is left as it was.
                if (currentDevice != null) {
                    val now = System.currentTimeMillis()
                    val deviceId = currentDevice.deviceId
                    val dao = AppFavorite.db.getFavoriteDao()
                    // Row key joins package and device, e.g. "com.example.app" and "d1" give
                    // "com.example.app###d1".
                    val favoriteData = AppFavorite.FavoriteData(now, packageName + "###" + deviceId, packageName, deviceId)
                    dao.insert(favoriteData)

                    val favList = AppFavoriteCache.favorites
                    // Cleared and refilled from the database so the cache holds every favorite of
                    // this device, not only the new one.
                    favList.clear()
                    favList.addAll(AppFavorite.db.getFavoriteDao().queryByDevice(currentDevice.deviceId))

                    AppFavoriteCache.refresh(AppFavoriteCache.KIND_APPS)

                    AppFavoriteCache.reload()
                }
            }
        }
    }

}
