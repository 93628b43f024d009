package com.common.infrared

import androidx.room.RoomDatabase
import dao.BrandDao
import dao.DecodeRemoteDao

/**
 * Room database for the brand and decode_remote tables; InfraredDatabase_Impl supplies the DAOs
 * and open helper.
 */
abstract class InfraredDatabase: RoomDatabase() {
    init {
        // Lazy DAO holders created at construction; the returned values are not kept.
        lazy { getBrandDao() }
        lazy { getDecodeRemoteDao() }
    }

    abstract fun getBrandDao(): BrandDao

    abstract fun getDecodeRemoteDao(): DecodeRemoteDao

}
