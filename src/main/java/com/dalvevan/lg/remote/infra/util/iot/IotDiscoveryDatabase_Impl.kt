/*
 * Implements the Room database for the single iot_devices table at schema version 1.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates that table
 * and forwards lifecycle events to registered callbacks, then builds the SQLite helper from the
 * configuration's factory. The DAO is created lazily once per database instance, and the
 * invalidation tracker watches iot_devices so observers learn of writes. No auto-migrations or
 * type converters are declared.
 */
package com.dalvevan.lg.remote.infra.util.iot

import androidx.room.util.dropFtsSyncTriggers
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.discovery.IotDeviceDao
import app.discovery.IotDiscoveredDeviceDao

import java.util.Arrays
import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION", "DEPRECATION_ERROR")
class IotDiscoveryDatabase_Impl : IotDiscoveryDatabase() {
    /**
     * Built on the first iotDeviceDao() call and reused afterwards, so all callers of this
     * instance share one IotDeviceDao.
     */
    private val _iotDeviceDao: Lazy<IotDiscoveredDeviceDao> = lazy {
        IotDeviceDao(this)
    }

    /**
     * Empty maps mean no shadow tables and no views; only iot_devices is tracked.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
        HashMap<String, String>(0),
        HashMap<String, Set<String>>(0), "iot_devices")

    /**
     * Deletes every row but keeps the table and room_master_table, so the schema stays valid.
     */
    public override fun clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `iot_devices`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs in finally, even after a failed delete, folding the WAL back into the database
            // file before vacuuming.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                // fingerprint is the primary key, so a second insert with the same fingerprint
                // conflicts; uuid, friendlyName, ssdpServer and txtHintsCompact are the only
                // nullable columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `iot_devices` (`fingerprint` TEXT NOT NULL, `protocol` TEXT NOT NULL, `serviceType` TEXT NOT NULL, `ip` TEXT NOT NULL, `port` INTEGER NOT NULL, `serviceName` TEXT NOT NULL, `uuid` TEXT, `friendlyName` TEXT, `createdAt` INTEGER NOT NULL, `ssdpServer` TEXT, `txtHintsCompact` TEXT, PRIMARY KEY(`fingerprint`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row 42 holds the identity hash that RoomOpenHelper compares on open to spot a
                // schema change without a version bump.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f3ff760c31a9df20606aa79f1f8b808b')")
            }

            // Drops only iot_devices; in a destructive migration RoomOpenHelper then calls
            // createAllTables to rebuild it.
            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `iot_devices`")
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        // each callback is notified of the destructive migration
                        mCallbacks!!.get(_i)!!.onDestructiveMigration(db)
                    }
                }
            }

            // Runs once when the file is first created, after createAllTables.
            public override fun onCreate(db: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!!.get(_i)!!.onCreate(db)
                    }
                }
            }

            // mDatabase and the invalidation tracker are set before callbacks run, so queries from
            // a callback are already tracked.
            public override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!!.get(_i).onOpen(db)
                    }
                }
            }

            // Clears FTS sync triggers before any migration; this schema declares no FTS tables.
            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Builds the expected table description and compares it with the one read from the
            // live file; any difference in type, nullability or key position fails validation.
            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsIotDevices: MutableMap<String, TableInfo.Column> = HashMap(11)
                // The fourth argument is the primary-key position: 1 for fingerprint, 0 for every
                // other column.
                _columnsIotDevices.put("fingerprint",
                        TableInfo.Column("fingerprint", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsIotDevices.put("protocol",
                        TableInfo.Column("protocol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsIotDevices.put("serviceType",
                        TableInfo.Column("serviceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsIotDevices.put("ip",
                        TableInfo.Column("ip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsIotDevices.put("port",
                        TableInfo.Column("port", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsIotDevices.put("serviceName",
                        TableInfo.Column("serviceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsIotDevices.put("uuid",
                        TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsIotDevices.put("friendlyName",
                        TableInfo.Column("friendlyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsIotDevices.put("createdAt",
                        TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsIotDevices.put("ssdpServer",
                        TableInfo.Column("ssdpServer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsIotDevices.put("txtHintsCompact",
                        TableInfo.Column("txtHintsCompact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysIotDevices: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesIotDevices: MutableSet<TableInfo.Index> = HashSet(0)
                val _infoIotDevices: TableInfo = TableInfo("iot_devices", _columnsIotDevices,
                        _foreignKeysIotDevices, _indicesIotDevices)
                val _existingIotDevices: TableInfo = TableInfo.read(db, "iot_devices")
                // RoomOpenHelper turns a false result into an exception carrying this
                // expected-versus-found text.
                if (!_infoIotDevices.equals(_existingIotDevices)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "iot_devices(com.dalvevan.lg.remote.infra.util.iot.IotDiscoveredDeviceEntity).\n Expected:\n" +
                            _infoIotDevices + "\n Found:\n" + _existingIotDevices)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "f3ff760c31a9df20606aa79f1f8b808b", "d5de4dd1a3cf5fab0d5e87a3665e6ec5")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
        // The !! throws if the configuration has no helper factory.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
        return _helper
    }

    /**
     * No auto-migrations exist, so the supplied specs are ignored and an empty list comes back.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: List<Migration> = Arrays.asList(*arrayOf<Migration>())
        return _autoMigrations
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * The DAO maps to an empty list, meaning it needs no type converters.
     */
    public override
            fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>>
            {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(IotDiscoveredDeviceDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override fun iotDeviceDao(): IotDiscoveredDeviceDao = _iotDeviceDao.value
}
