/*
 * Defines the app cache database contract: a Room database type, the per-device app record it
 * stores, and the DAO for reading, inserting and clearing those records. `database` must be
 * assigned before first use, or lateinit access throws.
 */
package com.dalvevan.lg.remote.feature.channel.apps

import androidx.room.RoomDatabase

object AppCache {
    lateinit var database: AppDatabase

    abstract class AppDatabase : RoomDatabase() {
        abstract fun appDao(): AppCacheDao

        /**
         * Calls appDao() once, on first access; every later read on the same database returns that
         * same DAO.
         */
        val daoLazy: Lazy<AppCacheDao> = lazy { appDao() }
    }

    data class AppData(
        @JvmField val combinedId: String,
        @JvmField val id: String,
        @JvmField val deviceId: String,
        @JvmField val title: String,
        @JvmField val icon: String,
        @JvmField val systemApp: Boolean,
        @JvmField val installTime: Long,
        @JvmField val rank: Int
    )

    interface AppCacheDao {
        fun getAppsByDevice(deviceId: String): ArrayList<AppData>

        fun insert(app: AppData)

        fun clearAll()
    }
}
