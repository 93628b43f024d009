/*
 * Implements the app cache as a Room database with a single `app_data` table whose primary key is
 * combinedId. createOpenHelper wraps a schema delegate in a Room open helper; that delegate
 * creates, drops, validates and opens the table, and the configured factory builds the SQLite
 * helper from it. The DAO implementation is built lazily and bound to this database instance.
 * clearAllTables empties the table and then reclaims space. The schema is version 1, with no
 * auto-migrations and no type converters.
 */
package com.dalvevan.lg.remote.feature.channel.apps

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.dalvevan.lg.remote.feature.channel.apps.AppCache.AppCacheDao
import com.dalvevan.lg.remote.feature.channel.apps.AppCache.AppDatabase
import java.util.Arrays
import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION", "DEPRECATION_ERROR", "REDUNDANT_PROJECTION")
class AppCache_AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first appDao() call and reused after that, so the DAO is created once per
   * database.
   */
  private val _appCacheDao: Lazy<AppCacheDao> = lazy {
    AppCacheDaoImpl(this)
  }


  /**
   * Throws if called on the main thread. The delete runs in a transaction, and endTransaction sits
   * in finally, so a failed delete is rolled back.
   */
  override fun clearAllTables() {
    super.assertNotMainThread()
    val db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      db.execSQL("DELETE FROM `app_data`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs even when the delete failed. It checkpoints the write-ahead log so the freed pages
      // are in the main file before VACUUM.
      db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside an open transaction, so it is skipped if the caller still
      // holds one.
      if (!db.inTransaction()) {
        db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Observes only `app_data`. The empty maps declare no shadow tables and no view-to-table links.
   */
  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
      mapOf(),
      mapOf(),
      "app_data")

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Version 1 is the schema version; an on-disk version that differs sends Room through
    // migration. The identity hash passed below is compared with the one stored in the master
    // table.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_data` (`combinedId` TEXT NOT NULL, `id` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `title` TEXT NOT NULL, `icon` TEXT NOT NULL, `systemApp` INTEGER NOT NULL, `installTime` INTEGER NOT NULL, `rank` INTEGER NOT NULL, PRIMARY KEY(`combinedId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The master row records the schema identity hash, which Room checks when the database is
        // opened again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '025951e5cdf58d964a8eea6ea02e9263')")
      }

      // Runs when Room falls back to a destructive migration. After the table is dropped, each
      // registered callback is told.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `app_data`")
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onCreate(db)
          }
        }
      }

      // mDatabase and the invalidation tracker are set before user callbacks run, so callbacks
      // already see a usable database.
      override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected table description and compares it with the live one read through
      // TableInfo.read. Any difference in column type, nullability, key position, foreign key or
      // index fails validation, and both descriptions go into the message.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsAppData: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        // Key position 1 marks combinedId as the only primary key column; the other columns use 0,
        // which means they are not part of the key.
        _columnsAppData.put("combinedId", TableInfo.Column("combinedId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppData.put("id", TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppData.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppData.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppData.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The Boolean systemApp is stored as INTEGER, so true and false are kept as numbers.
        _columnsAppData.put("systemApp", TableInfo.Column("systemApp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppData.put("installTime", TableInfo.Column("installTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppData.put("rank", TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAppData: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAppData: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAppData: TableInfo = TableInfo("app_data", _columnsAppData, _foreignKeysAppData, _indicesAppData)
        val _existingAppData: TableInfo = TableInfo.read(db, "app_data")
        if (!_infoAppData.equals(_existingAppData)) {
          return RoomOpenHelper.ValidationResult(false, """
              |app_data(com.dalvevan.lg.remote.feature.channel.apps.AppCache.AppData).
              | Expected:
              |${_infoAppData}
              | Found:
              |${_existingAppData}
              """.trimMargin())
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "025951e5cdf58d964a8eea6ea02e9263", "b09bd08023a7f915a9d446c2f9336849")
    // The last argument is false, so the file stays in the default database directory rather than
    // the no-backup one.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
    // The `!!` throws if the configuration carries no open helper factory.
    return config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = Arrays.asList()

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _requiredAutoMigrationSpecs: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _requiredAutoMigrationSpecs
  }

  override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val _typeConvertersMap: HashMap<Class<out Any?>, List<Class<out Any?>>> = HashMap<Class<out Any?>, List<Class<out Any?>>>()
    // Registers the DAO with an empty converter list, so it needs no type converters.
    _typeConvertersMap.put(AppCacheDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  override fun appDao(): AppCacheDao = _appCacheDao.value
}
