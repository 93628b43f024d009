/*
 * Holds the model for a cached app entry, an abstract Room database that hands out its DAO, and
 * one process-wide database slot. That slot stays null until something assigns it.
 */
package com.dalvevan.lg.remote.apps

import androidx.room.RoomDatabase

import java.util.ArrayList

object AppCache {

    data class AppData(
        val combinedId: String,
        val id: String,
        val deviceId: String,
        val title: String,
        val icon: String,
        val systemApp: Boolean,
        val installTime: Long,
        val rank: Int
    )

    abstract class AppDatabase : RoomDatabase() {

        @JvmField
        val lazyDao = lazy(this::appDao)

        abstract fun appDao(): AppDao
    }

    interface AppDao {
        fun insertApp(appData: AppData)

        fun loadApps(deviceId: String): ArrayList<AppData>

        fun clear()
    }

    @JvmField
    var database: AppDatabase? = null
}
