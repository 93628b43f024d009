/*
 * Declares the Room database for discovered IoT devices, exposing one DAO.
 */
package com.dalvevan.lg.remote.infra.util.iot

import androidx.room.RoomDatabase

import app.discovery.IotDiscoveredDeviceDao

abstract class IotDiscoveryDatabase : RoomDatabase() {
    abstract fun iotDeviceDao(): IotDiscoveredDeviceDao
}
