package com.dalvevan.lg.remote.infra.util.iot

import androidx.lifecycle.Ooooo00_2
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper

import discovery.IotDeviceDao_Impl
import app.discovery.IotDiscoveredDeviceDao
import migration.SchemaMigration
import schema.TableSchema
import sqlite.SqlDatabase
import sqlite.SqlOpenHelper

import java.util.Arrays
import java.util.Collections

@Suppress("UNCHECKED_CAST")
class IotDiscoveryDatabase_Impl : IotDiscoveryDatabase() {
    /**
     * The DAO is built on first access and the same instance is returned afterwards.
     */
    private val _iotDeviceDao: Lazy<IotDiscoveredDeviceDao> = lazy {
        IotDeviceDao_Impl(this)
    }

    /**
     * Only the iot_devices table is tracked; there are no views or shadow tables.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
        HashMap<String, String>(0),
        HashMap<String, Set<String>>(0), "iot_devices")

    public override fun clearAllTables() {
        // Throws if called on the main thread.
        super.assertNotMainThread()
        val _db = super.getOpenHelper().writableDatabase
        try {
            super.beginTransaction()
            _db.execSql("DELETE FROM `iot_devices`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // These steps run in finally, even when the delete fails. VACUUM cannot run inside a
            // transaction, hence the check.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSql("VACUUM")
            }
        }
    }

    public override fun createOpenHelper(config: DatabaseConfiguration): SqlOpenHelper {
        // Schema version 1; no migrations or auto-migrations are defined.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            public override fun createAllTables(db: SqlDatabase) {
                db.execSql("CREATE TABLE IF NOT EXISTS `iot_devices` (`fingerprint` TEXT NOT NULL, `protocol` TEXT NOT NULL, `serviceType` TEXT NOT NULL, `ip` TEXT NOT NULL, `port` INTEGER NOT NULL, `serviceName` TEXT NOT NULL, `uuid` TEXT, `friendlyName` TEXT, `createdAt` INTEGER NOT NULL, `ssdpServer` TEXT, `txtHintsCompact` TEXT, PRIMARY KEY(`fingerprint`))")
                db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This hash must equal the first hash passed to RoomOpenHelper below. Changing the
                // table without updating both makes the identity check fail on open.
                db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f3ff760c31a9df20606aa79f1f8b808b')")
            }

            public override fun dropAllTables(db: SqlDatabase) {
                db.execSql("DROP TABLE IF EXISTS `iot_devices`")
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        // the callbacks have no destructive-migration work, only the null check remains
                        mCallbacks!!.get(_i)!!
                    }
                }
            }

            public override fun onCreate(db: SqlDatabase) {
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!!.get(_i)!!
                        RoomDatabase.Callback.OooO00o(db)
                    }
                }
            }

            public override fun onOpen(db: SqlDatabase) {
                // Assigned before the invalidation tracker and callbacks run, so they see the
                // opened database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!!.get(_i).OooO0O0(db)
                    }
                }
            }

            public override fun onPreMigrate(db: SqlDatabase) {
                Ooooo00_2.OooO0o0(db)
            }

            public override fun onPostMigrate(db: SqlDatabase) {
            }

            public override fun onValidateSchema(db: SqlDatabase): RoomOpenHelper.ValidationResult {
                // fingerprint is the only column given 1 first, matching its PRIMARY KEY. The last
                // flag is true exactly for the NOT NULL columns in the CREATE statement.
                val _columnsIotDevices: HashMap<String, TableSchema.Column> = HashMap(11)
                _columnsIotDevices.put("fingerprint",
                        TableSchema.Column(1, 1, "fingerprint", "TEXT", null, true))
                _columnsIotDevices.put("protocol",
                        TableSchema.Column(0, 1, "protocol", "TEXT", null, true))
                _columnsIotDevices.put("serviceType",
                        TableSchema.Column(0, 1, "serviceType", "TEXT", null, true))
                _columnsIotDevices.put("ip",
                        TableSchema.Column(0, 1, "ip", "TEXT", null, true))
                _columnsIotDevices.put("port",
                        TableSchema.Column(0, 1, "port", "INTEGER", null, true))
                _columnsIotDevices.put("serviceName",
                        TableSchema.Column(0, 1, "serviceName", "TEXT", null, true))
                _columnsIotDevices.put("uuid",
                        TableSchema.Column(0, 1, "uuid", "TEXT", null, false))
                _columnsIotDevices.put("friendlyName",
                        TableSchema.Column(0, 1, "friendlyName", "TEXT", null, false))
                _columnsIotDevices.put("createdAt",
                        TableSchema.Column(0, 1, "createdAt", "INTEGER", null, true))
                _columnsIotDevices.put("ssdpServer",
                        TableSchema.Column(0, 1, "ssdpServer", "TEXT", null, false))
                _columnsIotDevices.put("txtHintsCompact",
                        TableSchema.Column(0, 1, "txtHintsCompact", "TEXT", null, false))
                val _foreignKeysIotDevices: HashSet<TableSchema.ForeignKey> = HashSet(0)
                val _indicesIotDevices: HashSet<TableSchema.Index> = HashSet(0)
                val _infoIotDevices: TableSchema = TableSchema("iot_devices", _columnsIotDevices,
                        _foreignKeysIotDevices, _indicesIotDevices)
                val _existingIotDevices: TableSchema = TableSchema.read(db, "iot_devices")
                // Any difference in columns, foreign keys or indices fails validation, and the
                // message includes both the expected and the found schema.
                if (!_infoIotDevices.equals(_existingIotDevices)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "iot_devices(com.dalvevan.lg.remote.infra.util.iot.IotDiscoveredDeviceEntity).\n Expected:\n" +
                            _infoIotDevices + "\n Found:\n" + _existingIotDevices)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "f3ff760c31a9df20606aa79f1f8b808b", "d5de4dd1a3cf5fab0d5e87a3665e6ec5")
        val _sqliteConfig: SqlOpenHelper.Configuration =
            SqlOpenHelper.Configuration(config.OooO00o, config.OooO0O0, _openCallback, false)
        val _helper: SqlOpenHelper = config.OooO0OO.create(_sqliteConfig)
        return _helper
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<Any>, Any>): List<SchemaMigration> {
        // An empty list: no auto-migrations are registered.
        val _autoMigrations: List<SchemaMigration> = Arrays.asList(*arrayOf<SchemaMigration>())
        return _autoMigrations
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> {
        val _autoMigrationSpecsSet: HashSet<Class<Any>> = HashSet<Class<Any>>()
        return _autoMigrationSpecsSet
    }

    public override
            fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>>
            {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        // The DAO is registered with no required type converters.
        _typeConvertersMap.put(IotDiscoveredDeviceDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override fun iotDeviceDao(): IotDiscoveredDeviceDao = _iotDeviceDao.value
}
