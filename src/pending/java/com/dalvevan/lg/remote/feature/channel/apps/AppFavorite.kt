package com.dalvevan.lg.remote.feature.channel.apps

import androidx.room.RoomDatabase
import app.core.LazyAdTask

object AppFavorite {
    /**
     * Must be assigned before first use, or access throws UninitializedPropertyAccessException.
     */
    lateinit var database: FavoriteDatabase

    abstract class FavoriteDatabase : RoomDatabase() {
        abstract fun favoriteDao(): FavoriteDao

        val daoLazy: Lazy<FavoriteDao> = lazy(LazyAdTask(3, this))

        /**
         * Returns the same lazily created DAO on every call.
         */
        fun getFavoriteDao(): FavoriteDao {
            return daoLazy.value
        }
    }

    data class FavoriteData(
        val combinedId: String,
        val id: String,
        val deviceId: String,
        val favoriteTime: Long
    )

    interface FavoriteDao {
        fun getFavoritesByDevice(deviceId: String): ArrayList<FavoriteData>

        fun insert(favorite: FavoriteData)

        fun delete(favorite: FavoriteData)
    }
}
