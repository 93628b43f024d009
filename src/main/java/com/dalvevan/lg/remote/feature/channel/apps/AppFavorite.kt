/*
 * Declares the favorites database contract: a Room database type, a favorite record tying an app
 * id to a device along with the time it was marked, and a DAO to list, add and remove those
 * records. `database` must be assigned before first access.
 */
package com.dalvevan.lg.remote.feature.channel.apps

import androidx.room.RoomDatabase

object AppFavorite {
    lateinit var database: FavoriteDatabase

    abstract class FavoriteDatabase : RoomDatabase() {
        abstract fun favoriteDao(): FavoriteDao

        val daoLazy: Lazy<FavoriteDao> = lazy { favoriteDao() }

        /**
         * Returns the lazily created DAO, which is the same instance on every call for one
         * database.
         */
        fun getFavoriteDao(): FavoriteDao {
            return daoLazy.value
        }
    }

    data class FavoriteData(
        @JvmField val favoriteTime: Long,
        @JvmField val combinedId: String,
        @JvmField val id: String,
        @JvmField val deviceId: String
    )

    interface FavoriteDao {
        fun getFavoritesByDevice(deviceId: String): ArrayList<FavoriteData>

        fun insert(favorite: FavoriteData)

        fun delete(favorite: FavoriteData)
    }
}
