/*
 * Room database implementation holding the single devices_data table. deviceDao creates one
 * DeviceDao_Impl on demand, using double-checked locking. createOpenHelper hands the config's
 * SQLite helper factory a RoomOpenHelper whose version-1 delegate does several jobs: it creates
 * the table and Room's master table, checks the live table against the expected columns, and
 * forwards create, open and destructive-migration events to any registered callbacks.
 * clearAllTables empties the table inside a transaction, then checkpoints the WAL and vacuums. The
 * database declares no auto-migrations, and the DAO is registered with an empty list of type
 * converters.
 */
package com.dalvevan.lg.remote.statistics

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper

import com.dalvevan.lg.remote.statistics.PrivateDeviceSearchManager.UploadSearchedDeviceDatabase

import migration.Migration
import sqlite.SupportDatabase
import sqlite.SupportOpenHelper
import schema.TableSchema
import schema.TableValidator

import java.util.Arrays
import java.util.Collections

class PrivateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl : UploadSearchedDeviceDatabase() {
    /**
     * Volatile, so the unlocked first read in deviceDao sees a fully built instance once another
     * thread has published it.
     */
    @Volatile
    var deviceDao: DeviceDao_Impl? = null

    override fun deviceDao(): PrivateDeviceSearchManager.DeviceDao {
        if (deviceDao != null) {
            return deviceDao as PrivateDeviceSearchManager.DeviceDao
        } else {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a DAO.
            synchronized(this) {
                if (deviceDao == null) {
                    deviceDao = DeviceDao_Impl(this)
                }

                return deviceDao as PrivateDeviceSearchManager.DeviceDao
            }
        }
    }

    override fun clearAllTables() {
        // Room rejects this call on the main thread.
        this.assertNotMainThread()
        val _db = this.openHelper.writableDatabase

        try {
            this.beginTransaction()
            _db.execSQL("DELETE FROM `devices_data`")
            this.setTransactionSuccessful()
        } finally
        {
            // Ends the transaction before the checkpoint and VACUUM, because SQLite cannot VACUUM
            // inside a transaction.
            this.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // If the caller still holds an outer transaction, the VACUUM is skipped rather than
            // failing.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }

    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, MutableSet<String>>(0)
        // Invalidation is tracked only for devices_data; there are no shadow tables or views.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "devices_data")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportOpenHelper {
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportDatabase) {
                // uuid, filter, url and ipAddress are NOT NULL, matching DeviceData's non-null
                // properties; id is an autoincrement primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `devices_data` (`uuid` TEXT NOT NULL, `filter` TEXT NOT NULL, `url` TEXT NOT NULL, `ipAddress` TEXT NOT NULL, `locationXML` TEXT, `friendlyName` TEXT, `manufacturer` TEXT, `modelName` TEXT, `modelNumber` TEXT, `udn` TEXT, `secProductCap` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Stores the same identity hash that is passed to RoomOpenHelper below, so later
                // opens can compare the two.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c137bb40646223290ccc8bc498dee289')")
            }

            override fun dropAllTables(db: SupportDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `devices_data`")
                // Drops the table first, then notifies each callback of the destructive migration.
                if (mCallbacks != null) {
                    val _size = mCallbacks.size

                    for (_i in 0 until _size) {
                        (mCallbacks[_i] as RoomDatabase.Callback).onDestructiveMigration(db)
                    }
                }

            }

            override fun onCreate(db: SupportDatabase) {
                if (mCallbacks != null) {
                    val _size = mCallbacks.size

                    for (_i in 0 until _size) {
                        (mCallbacks[_i] as RoomDatabase.Callback).onCreate(db)
                    }
                }

            }

            override fun onOpen(db: SupportDatabase) {
                // Sets mDatabase before initializing the invalidation tracker and callbacks, so
                // they run against the opened database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    val _size = mCallbacks.size

                    for (_i in 0 until _size) {
                        (mCallbacks[_i] as RoomDatabase.Callback).onOpen(db)
                    }
                }

            }

            override fun onPreMigrate(db: SupportDatabase) {
                TableValidator.prepareForMigration(db)
            }

            override fun onPostMigrate(db: SupportDatabase) {
            }

            override fun onValidateSchema(db: SupportDatabase): RoomOpenHelper.ValidationResult {
                // Capacity 12 matches the twelve columns. The boolean is true exactly for the NOT
                // NULL columns of the CREATE statement, and only id, the primary key, has 1 in the
                // slot after it.
                val _columnsDevicesData = HashMap<String, TableSchema.Column>(12)
                _columnsDevicesData.put("uuid", TableSchema.Column("uuid", true, 0, "TEXT", 1, null))
                _columnsDevicesData.put("filter", TableSchema.Column("filter", true, 0, "TEXT", 1, null))
                _columnsDevicesData.put("url", TableSchema.Column("url", true, 0, "TEXT", 1, null))
                _columnsDevicesData.put("ipAddress", TableSchema.Column("ipAddress", true, 0, "TEXT", 1, null))
                _columnsDevicesData.put("locationXML", TableSchema.Column("locationXML", false, 0, "TEXT", 1, null))
                _columnsDevicesData.put("friendlyName", TableSchema.Column("friendlyName", false, 0, "TEXT", 1, null))
                _columnsDevicesData.put("manufacturer", TableSchema.Column("manufacturer", false, 0, "TEXT", 1, null))
                _columnsDevicesData.put("modelName", TableSchema.Column("modelName", false, 0, "TEXT", 1, null))
                _columnsDevicesData.put("modelNumber", TableSchema.Column("modelNumber", false, 0, "TEXT", 1, null))
                _columnsDevicesData.put("udn", TableSchema.Column("udn", false, 0, "TEXT", 1, null))
                _columnsDevicesData.put("secProductCap", TableSchema.Column("secProductCap", false, 0, "TEXT", 1, null))
                _columnsDevicesData.put("id", TableSchema.Column("id", true, 1, "INTEGER", 1, null))
                val _foreignKeysDevicesData = HashSet<Nothing>(0)
                val _indicesDevicesData = HashSet<Nothing>(0)
                val _infoDevicesData = TableSchema("devices_data", _columnsDevicesData, _foreignKeysDevicesData, _indicesDevicesData)
                // Reads the table's structure as it actually exists in the database file.
                val _existingDevicesData = TableSchema.read(db, "devices_data")
                // On a mismatch the result is invalid and its message lists both the expected and
                // the found structure; only an exact match is valid.
                if (!_infoDevicesData.equals(_existingDevicesData)) {
                    return RoomOpenHelper.ValidationResult(false, "devices_data(com.dalvevan.lg.remote.statistics.PrivateDeviceSearchManager.DeviceData).\n Expected:\n$_infoDevicesData\n Found:\n$_existingDevicesData")
                } else {
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            }
        }, "c137bb40646223290ccc8bc498dee289", "1d8144dfdddeae80004d60ee61e31550")
        val _sqliteConfig = SupportOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun getAutoMigrations(autoMigrationSpecs: MutableMap<Class<Any>, Any>): MutableList<Migration> {
        // An empty list: no automatic migrations are defined.
        return Arrays.asList()
    }

    override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<Any>> {
        return HashSet()
    }

    override fun getRequiredTypeConverters(): MutableMap<Class<*>, MutableList<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, MutableList<Class<*>>>()
        // The DAO interface is registered with no type converters.
        _typeConvertersMap.put(PrivateDeviceSearchManager.DeviceDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }
}
