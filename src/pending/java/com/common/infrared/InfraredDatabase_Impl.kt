package com.common.infrared

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import branddata.BrandDaoImpl
import dao.BrandDao
import dao.DecodeRemoteDao
import migration.DatabaseMigration
import remotedata.DecodeRemoteDaoImpl
import schema.TableSchema
import sqlite.SqlDatabase
import sqlite.SqlOpenHelper
import util.IndicationNode
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress("UNCHECKED_CAST")
class InfraredDatabase_Impl : InfraredDatabase() {
    /**
     * Synchronized lazy, so concurrent first calls share one DAO instance for the life of this
     * database.
     */
    private val _brandDao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        return@lazy BrandDaoImpl(12)
    }
    private val _decodeRemoteDao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        return@lazy DecodeRemoteDaoImpl(11)
    }

    public override fun createOpenHelper(config: DatabaseConfiguration): SqlOpenHelper {
        // Schema version 1. The two trailing strings are the identity hashes compared against
        // room_master_table on open.
        val _openCallback = RoomOpenHelper(
            config, object : RoomOpenHelper.Delegate(1) {
                override fun createAllTables(db: SqlDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `brand` (`brand_id` INTEGER NOT NULL, `brand_name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `decode_remote` (`brand_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `remote_index_id` INTEGER NOT NULL, `key_name` TEXT NOT NULL, `ir_carrier_frequency` INTEGER NOT NULL, `key_value` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // This hash must equal the first hash passed to RoomOpenHelper below; any
                    // schema change must update both, or opening an existing file fails the
                    // identity check.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef45a4e5a42352ac7c6ac7e4d8b5e7b5')")
                }

                // Drops both tables, then tells every registered callback that a destructive
                // migration happened.
                override fun dropAllTables(db: SqlDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `brand`")
                    db.execSQL("DROP TABLE IF EXISTS `decode_remote`")
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onDestructiveMigration(db)
                        }
                    }
                }

                override fun onCreate(db: SqlDatabase) {
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onCreate(db)
                        }
                    }
                }

                // mDatabase is set before the invalidation tracker and the callbacks run, so both
                // see the opened database.
                override fun onOpen(db: SqlDatabase) {
                    mDatabase = db
                    internalInitInvalidationTracker(db)
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onOpen(db)
                        }
                    }
                }

                // Runs before any migration step touches the tables.
                override fun onPreMigrate(db: SqlDatabase) {
                    IndicationNode.dropFtsSyncTriggers(db)
                }

                override fun onPostMigrate(db: SqlDatabase) {
                }

                // Compares the expected schema with what is on disk. Brand is checked first; the
                // first mismatch returns failure with both schemas in the message.
                override fun onValidateSchema(db: SqlDatabase): RoomOpenHelper.ValidationResult {
                    val _columnsBrand: HashMap<String, TableSchema.Column> =
                        HashMap<String, TableSchema.Column>(3)
                    _columnsBrand.put(
                        "brand_id", TableSchema.Column(
                            0,
                            1,
                            "brand_id",
                            "INTEGER",
                            null,
                            true
                        )
                    )
                    _columnsBrand.put(
                        "brand_name", TableSchema.Column(
                            0,
                            1,
                            "brand_name",
                            "TEXT",
                            null,
                            true
                        )
                    )
                    // Only id gets 1 as its first argument, matching the one PRIMARY KEY column in
                    // CREATE TABLE; the other columns use 0.
                    _columnsBrand.put(
                        "id", TableSchema.Column(
                            1,
                            1,
                            "id",
                            "INTEGER",
                            null,
                            true
                        )
                    )
                    // No foreign keys or indices are expected. Adding either to CREATE TABLE
                    // without mirroring it here makes validation fail.
                    val _foreignKeysBrand: HashSet<TableSchema.ForeignKey> = HashSet(0)
                    val _indicesBrand: HashSet<TableSchema.Index> = HashSet(0)
                    val _infoBrand: TableSchema = TableSchema(
                        "brand",
                        _columnsBrand,
                        _foreignKeysBrand,
                        _indicesBrand
                    )
                    val _existingBrand: TableSchema =
                        TableSchema.read(db, "brand")
                    if (!_infoBrand.equals(_existingBrand)) {
                        return RoomOpenHelper.ValidationResult(
                            false, "brand(com.common.infrared.entity.Brand).\n"
                                    + " Expected:\n" + _infoBrand + "\n" + " Found:\n" + _existingBrand
                        )
                    }
                    val _columnsDecodeRemote: HashMap<String, TableSchema.Column> =
                        HashMap<String, TableSchema.Column>(7)
                    _columnsDecodeRemote.put(
                        "brand_id", TableSchema.Column(
                            0,
                            1,
                            "brand_id",
                            "INTEGER",
                            null,
                            true
                        )
                    )
                    _columnsDecodeRemote.put(
                        "category_id", TableSchema.Column(
                            0,
                            1,
                            "category_id",
                            "INTEGER",
                            null,
                            true
                        )
                    )
                    _columnsDecodeRemote.put(
                        "remote_index_id", TableSchema.Column(
                            0,
                            1,
                            "remote_index_id",
                            "INTEGER",
                            null,
                            true
                        )
                    )
                    _columnsDecodeRemote.put(
                        "key_name", TableSchema.Column(
                            0,
                            1,
                            "key_name",
                            "TEXT",
                            null,
                            true
                        )
                    )
                    _columnsDecodeRemote.put(
                        "ir_carrier_frequency", TableSchema.Column(
                            0,
                            1,
                            "ir_carrier_frequency",
                            "INTEGER",
                            null,
                            true
                        )
                    )
                    _columnsDecodeRemote.put(
                        "key_value", TableSchema.Column(
                            0,
                            1,
                            "key_value",
                            "TEXT",
                            null,
                            true
                        )
                    )
                    _columnsDecodeRemote.put(
                        "id", TableSchema.Column(
                            1,
                            1,
                            "id",
                            "INTEGER",
                            null,
                            true
                        )
                    )
                    val _foreignKeysDecodeRemote: HashSet<TableSchema.ForeignKey> = HashSet(0)
                    val _indicesDecodeRemote: HashSet<TableSchema.Index> = HashSet(0)
                    val _infoDecodeRemote: TableSchema = TableSchema(
                        "decode_remote", _columnsDecodeRemote,
                        _foreignKeysDecodeRemote, _indicesDecodeRemote
                    )
                    val _existingDecodeRemote: TableSchema =
                        TableSchema.read(db, "decode_remote")
                    if (!_infoDecodeRemote.equals(_existingDecodeRemote)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "decode_remote(com.common.infrared.entity.EncodeRemote).\n"
                                    + " Expected:\n" + _infoDecodeRemote + "\n" + " Found:\n" + _existingDecodeRemote
                        )
                    }
                    // Reached only when both tables match exactly.
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "ef45a4e5a42352ac7c6ac7e4d8b5e7b5", "bab5e049a8a5cfaeafc0d7e3923b7677"
        )
        val _sqliteConfig: SqlOpenHelper.Configuration = SqlOpenHelper.Configuration(
            config.context, config.name,
            _openCallback, false
        )
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // No FTS shadow tables or views; the tracker watches only brand and decode_remote.
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(
            this, _shadowTablesMap, _viewTables, "brand",
            "decode_remote"
        )
    }

    /**
     * Must not run on the main thread. Both deletes share one transaction, so either both tables
     * are emptied or neither is.
     */
    public override fun clearAllTables() {
        super.assertNotMainThread()
        val _db: SqlDatabase = super.getOpenHelper().getWritableDatabase()
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `brand`")
            _db.execSQL("DELETE FROM `decode_remote`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs in finally, so the WAL checkpoint happens even if a delete throws.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite cannot VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Neither DAO needs type converters, hence the empty lists.
     */
    public override fun getRequiredTypeConverters(): Map<Class<out Any?>?, List<Class<out Any?>?>> {
        val _typeConvertersMap: HashMap<Class<out Any?>?, List<Class<out Any?>?>> =
            HashMap<Class<out Any?>?, List<Class<out Any?>?>>()
        _typeConvertersMap.put(BrandDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(DecodeRemoteDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs are needed.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out Any?>?> {
        val _requiredAutoMigrationSpecs: HashSet<Class<out Any?>?> = HashSet<Class<out Any?>?>()
        return _requiredAutoMigrationSpecs
    }

    /**
     * No auto-migrations are defined; the map argument is not used.
     */
    public override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out Any?>, Any?>): List<DatabaseMigration> {
        val _autoMigrations: List<DatabaseMigration> = Arrays.asList<DatabaseMigration>()
        return _autoMigrations
    }

    public override fun getBrandDao(): BrandDao = _brandDao

    public override fun getDecodeRemoteDao(): DecodeRemoteDao = _decodeRemoteDao
}
