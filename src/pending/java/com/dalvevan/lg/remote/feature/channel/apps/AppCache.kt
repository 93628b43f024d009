package com.dalvevan.lg.remote.feature.channel.apps

import androidx.room.RoomDatabase
import app.core.ValueSupplier

object AppCache {
    /**
     * Must be assigned before first use, or access throws UninitializedPropertyAccessException.
     */
    lateinit var database: AppDatabase

    abstract class AppDatabase : RoomDatabase() {
        abstract fun appDao(): AppCacheDao

        val daoLazy: Lazy<AppCacheDao> = lazy(ValueSupplier(2, this))
    }

    /**
     * combinedId is the table's primary key. Other fields, including id and deviceId, may repeat
     * across rows.
     */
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

    interface AppCacheDao {
        fun getAppsByDevice(deviceId: String): ArrayList<AppData>

        fun insert(app: AppData)

        fun clearAll()
    }
}
