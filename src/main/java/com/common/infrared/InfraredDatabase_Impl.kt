/*
 * Implements the Room database that holds the brand and decode_remote tables. createOpenHelper
 * wires a RoomOpenHelper whose callbacks create, drop, open and validate both tables, and it hands
 * the result to the configured SQLite helper factory. The invalidation tracker watches the same
 * two tables so observers learn of writes. Both DAOs are built lazily on first access and share
 * this database instance. The schema is version 1 and declares no type converters, auto-migration
 * specs or auto-migrations.
 */
package com.common.infrared

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import branddata.BrandDaoImpl
import dao.BrandDao
import dao.DecodeRemoteDao
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import remotedata.DecodeRemoteDaoImpl
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress("UNCHECKED_CAST", "DEPRECATION", "DEPRECATION_ERROR")
class InfraredDatabase_Impl : InfraredDatabase() {
    /**
     * SYNCHRONIZED makes concurrent first calls to getBrandDao share one BrandDaoImpl rather than
     * each building its own.
     */
    private val _brandDao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        return@lazy BrandDaoImpl(this)
    }
    /**
     * Built once on the first getDecodeRemoteDao call, with the same thread-safe lazy rule as the
     * brand DAO.
     */
    private val _decodeRemoteDao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        return@lazy DecodeRemoteDaoImpl(this)
    }

    /**
     * Room calls this while the database is being set up. The SQLite helper it returns opens the
     * file and routes create, open and migrate events to the delegate below.
     */
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback = RoomOpenHelper(
            config, object : RoomOpenHelper.Delegate(1) {
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    // IF NOT EXISTS keeps this harmless when the table is already present.
                    // brand_id carries no unique constraint, so only id tells rows apart.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `brand` (`brand_id` INTEGER NOT NULL, `brand_name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `decode_remote` (`brand_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `remote_index_id` INTEGER NOT NULL, `key_name` TEXT NOT NULL, `ir_carrier_frequency` INTEGER NOT NULL, `key_value` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                    // The row written next stores the same identity hash passed to RoomOpenHelper
                    // below, so later opens can detect a schema that changed without a version
                    // bump.
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef45a4e5a42352ac7c6ac7e4d8b5e7b5')")
                }

                // Used for destructive migration. After both tables are dropped, each registered
                // callback hears onDestructiveMigration, and RoomOpenHelper then recreates the
                // tables through createAllTables.
                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `brand`")
                    db.execSQL("DROP TABLE IF EXISTS `decode_remote`")
                    // mCallbacks is nullable, hence the check before looping.
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onDestructiveMigration(db)
                        }
                    }
                }

                // Runs only for a newly created file, after createAllTables has built the schema.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onCreate(db)
                        }
                    }
                }

                // mDatabase and the invalidation tracker are set up before user callbacks run, so
                // any queries in onOpen callbacks see a fully ready database.
                override fun onOpen(db: SupportSQLiteDatabase) {
                    mDatabase = db
                    internalInitInvalidationTracker(db)
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onOpen(db)
                        }
                    }
                }

                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    // Clears FTS sync triggers before a migration so they cannot fire on
                    // half-migrated tables.
                    dropFtsSyncTriggers(db)
                }

                override fun onPostMigrate(db: SupportSQLiteDatabase) {
                }

                // Builds the expected TableInfo for each entity and compares it with what
                // TableInfo.read finds on disk. The first mismatch returns an invalid result
                // carrying both descriptions, and Room reports that as an error.
                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    val _columnsBrand: HashMap<String, TableInfo.Column> =
                        HashMap<String, TableInfo.Column>(3)
                    _columnsBrand.put(
                        "brand_id", TableInfo.Column("brand_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBrand.put(
                        "brand_name", TableInfo.Column("brand_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    // Primary-key position 1 marks id as the only key column; every other column
                    // uses 0.
                    _columnsBrand.put(
                        "id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    val _foreignKeysBrand: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesBrand: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoBrand: TableInfo = TableInfo(
                        "brand",
                        _columnsBrand,
                        _foreignKeysBrand,
                        _indicesBrand
                    )
                    val _existingBrand: TableInfo =
                        TableInfo.read(db, "brand")
                    // For example, if brand_name on disk allowed NULL, the notNull flag would
                    // differ and validation would fail here, before decode_remote is checked.
                    if (!_infoBrand.equals(_existingBrand)) {
                        return RoomOpenHelper.ValidationResult(
                            false, "brand(com.common.infrared.entity.Brand).\n"
                                    + " Expected:\n" + _infoBrand + "\n" + " Found:\n" + _existingBrand
                        )
                    }
                    // Capacity 7 matches the seven columns in the CREATE statement. Columns are
                    // keyed by name, so their order does not matter.
                    val _columnsDecodeRemote: HashMap<String, TableInfo.Column> =
                        HashMap<String, TableInfo.Column>(7)
                    _columnsDecodeRemote.put(
                        "brand_id", TableInfo.Column("brand_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsDecodeRemote.put(
                        "category_id", TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsDecodeRemote.put(
                        "remote_index_id", TableInfo.Column("remote_index_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsDecodeRemote.put(
                        "key_name", TableInfo.Column("key_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsDecodeRemote.put(
                        "ir_carrier_frequency", TableInfo.Column("ir_carrier_frequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsDecodeRemote.put(
                        "key_value", TableInfo.Column("key_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsDecodeRemote.put(
                        "id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    val _foreignKeysDecodeRemote: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesDecodeRemote: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoDecodeRemote: TableInfo = TableInfo(
                        "decode_remote", _columnsDecodeRemote,
                        _foreignKeysDecodeRemote, _indicesDecodeRemote
                    )
                    val _existingDecodeRemote: TableInfo =
                        TableInfo.read(db, "decode_remote")
                    // Compared the same way as brand: columns, foreign keys and indices must all
                    // match.
                    if (!_infoDecodeRemote.equals(_existingDecodeRemote)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "decode_remote(com.common.infrared.entity.EncodeRemote).\n"
                                    + " Expected:\n" + _infoDecodeRemote + "\n" + " Found:\n" + _existingDecodeRemote
                        )
                    }
                    // Reached only when both tables match their expected definitions.
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "ef45a4e5a42352ac7c6ac7e4d8b5e7b5", "bab5e049a8a5cfaeafc0d7e3923b7677"
        )
        // The last argument, useNoBackupDirectory, is false, so the file stays in the normal
        // database directory.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(
            config.context, config.name,
            _openCallback, false
        )
        // The !! throws NullPointerException if the configuration carries no helper factory.
        return config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    }

    /**
     * There are no shadow tables or views, so both maps are empty and only the two named tables
     * are tracked.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(
            this, _shadowTablesMap, _viewTables, "brand",
            "decode_remote"
        )
    }

    /**
     * This call rejects use on the main thread. Both DELETEs share one transaction, so either both
     * tables are emptied or neither is.
     */
    public override fun clearAllTables() {
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `brand`")
            _db.execSQL("DELETE FROM `decode_remote`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The checkpoint runs after the transaction ends and moves WAL content into the main
            // file, so VACUUM can then reclaim the freed pages.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Neither DAO needs type converters, so each maps to an empty list.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> =
            HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(BrandDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(DecodeRemoteDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs are required, so the set is empty.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _requiredAutoMigrationSpecs: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _requiredAutoMigrationSpecs
    }

    /**
     * No auto-migrations exist, so an empty list is returned whatever the supplied map holds.
     */
    public override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: List<Migration> = Arrays.asList<Migration>()
        return _autoMigrations
    }

    /**
     * The first call builds the DAO through the lazy field; later calls return that same instance.
     */
    public override fun getBrandDao(): BrandDao = _brandDao

    public override fun getDecodeRemoteDao(): DecodeRemoteDao = _decodeRemoteDao
}
