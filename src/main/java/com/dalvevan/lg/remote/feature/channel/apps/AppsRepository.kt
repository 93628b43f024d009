package com.dalvevan.lg.remote.feature.channel.apps

import android.os.Handler
import android.os.HandlerThread
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The apps of the connected TV as the Apps tab shows them: the TV's list, kept per device in
 * app.db ([AppCache]), with the favourites of favorite.db ([AppFavorite]) marked and put first.
 * Rows are keyed "<app id>###<device id>", as FavoriteAddTask and the app cache write them.
 * Database work is meant for [handler]'s thread.
 */
object AppsRepository {

    /** Where the shown list came from: the favourites alone, the cache of app.db, or the TV. */
    enum class Source { Favorite, Cache, Device }

    data class Update(val apps: List<AppItem>, val source: Source, val reset: Boolean)

    private val thread = HandlerThread("AppsRepository").apply { start() }
    val handler = Handler(thread.looper)

    /** The device whose apps are held; favourites are stored for it. */
    @Volatile
    var deviceId: String? = null
        private set

    @Volatile
    var apps: List<AppItem> = emptyList()
        private set

    private val updates = MutableStateFlow(Update(emptyList(), Source.Cache, false))
    val appsFlow: StateFlow<Update> = updates

    fun key(id: String, deviceId: String) = "$id###$deviceId"

    /** Shows the cached apps of [deviceId] with its favourites, before the TV answers. */
    fun loadCached(deviceId: String) {
        this.deviceId = deviceId
        val dao = AppCache.database.appDao()
        // Fire TV lists were stored under a prefixed device id; the items carry the bare one.
        val rows = dao.getAppsByDevice(deviceId).ifEmpty { dao.getAppsByDevice("Amazon_http_$deviceId") }
        val cached = rows.map {
            AppItem(it.id, it.deviceId.removePrefix("Amazon_http_"), it.title, it.icon, it.systemApp, it.installTime, it.rank, false, 0L)
        }
        publish(cached, Source.Cache, false)
    }

    /**
     * The TV's answer: a non-empty list replaces the cache of app.db and is shown; an empty one
     * clears the list only with [reset], and is shown otherwise only when nothing was shown yet.
     */
    fun onDeviceApps(deviceId: String, items: List<AppItem>, reset: Boolean) {
        this.deviceId = deviceId
        if (items.isNotEmpty()) {
            val dao = AppCache.database.appDao()
            dao.clearAll()
            for (item in items) {
                val id = item.id ?: ""
                dao.insert(
                    AppCache.AppData(
                        key(id, deviceId), id, deviceId, item.title ?: "", item.icon ?: "",
                        item.systemApp ?: false, item.installTime, item.rank
                    )
                )
            }
            publish(items, Source.Device, false)
        } else if (reset) {
            publish(emptyList(), Source.Device, true)
        } else if (apps.isEmpty()) {
            publish(emptyList(), Source.Device, false)
        }
    }

    /** Stores [id] as a favourite of the current device; nothing happens without a device. */
    fun addFavorite(id: String) {
        val device = deviceId ?: return
        AppFavorite.database.getFavoriteDao()
            .insert(AppFavorite.FavoriteData(System.currentTimeMillis(), key(id, device), id, device))
        publish(apps, Source.Favorite, false)
    }

    fun removeFavorite(id: String) {
        val device = deviceId ?: return
        val dao = AppFavorite.database.getFavoriteDao()
        dao.getFavoritesByDevice(device).filter { it.id == id }.forEach { dao.delete(it) }
        publish(apps, Source.Favorite, false)
    }

    /** Marks the stored favourites of the current device and puts them first, then by the TV's rank. */
    private fun publish(items: List<AppItem>, source: Source, reset: Boolean) {
        val device = deviceId
        val favorites = if (device == null) emptyMap() else
            AppFavorite.database.getFavoriteDao().getFavoritesByDevice(device).associateBy { it.id }
        val marked = items.map { item ->
            val favorite = favorites[item.id]
            item.copy(favorite = favorite != null, favoriteTime = favorite?.favoriteTime ?: 0L)
        }.sortedWith(compareByDescending<AppItem> { it.favorite }.thenBy { it.rank })
        apps = marked
        updates.value = Update(marked, source, reset)
    }
}
