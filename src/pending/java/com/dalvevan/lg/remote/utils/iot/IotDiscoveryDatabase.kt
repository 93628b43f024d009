/*
 * Declares the Room database that exposes the discovery DAO.
 */
package com.dalvevan.lg.remote.utils.iot

import androidx.room.RoomDatabase
import discovery.DiscoveryDao

abstract class IotDiscoveryDatabase : RoomDatabase() {
    abstract fun discoveryDao(): DiscoveryDao
}
