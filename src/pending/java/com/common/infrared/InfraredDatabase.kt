package com.common.infrared

import dramerex.OooO0oo_2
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
        OooO0oo_2.OooOOo0 { getBrandDao() }
        OooO0oo_2.OooOOo0 { getDecodeRemoteDao() }
    }

    abstract fun getBrandDao(): BrandDao

    abstract fun getDecodeRemoteDao(): DecodeRemoteDao

}
