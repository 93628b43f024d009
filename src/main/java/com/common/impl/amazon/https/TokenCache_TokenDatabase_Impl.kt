/*
 * Room database implementation of TokenDatabase over one table, token_data, with id TEXT as
 * primary key and token TEXT, both NOT NULL. createOpenHelper builds a RoomOpenHelper delegate for
 * schema version 1. The delegate creates and drops tables, checks the on-disk table against the
 * expected columns, and forwards create and open events to registered callbacks. The config's
 * factory then wraps it into the SQLite helper. tokenDao creates one TokenCacheDao per database
 * with double-checked locking, and TokenDatabase.dao caches that result again on first use.
 */
package com.common.impl.amazon.https

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import com.common.impl.amazon.https.TokenCache.TokenDao
import com.common.impl.amazon.https.TokenCache.TokenDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress("UNCHECKED_CAST", "DEPRECATION", "DEPRECATION_ERROR")
class TokenCache_TokenDatabase_Impl : TokenDatabase() {
  /**
   * Volatile so the unlocked read in tokenDao sees an instance published inside the synchronized
   * block.
   */
  @Volatile
  private var _tokenDao: TokenCacheDao? = null

  override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because there are no shadow tables and no views; token_data is the only
    // tracked table.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this,_shadowTablesMap, _viewTables, "token_data")
  }

  override fun clearAllTables() {
    // Throws if called on the main thread, since it does blocking disk work.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `token_data`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // After the transaction ends, a WAL checkpoint is taken. VACUUM runs only when no outer
      // transaction is still open, because SQLite forbids VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `token_data` (`id` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the identity hash in row 42; Room compares it on open with the first hash passed
        // to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0a070e8c0c7e72f87cea5f5bf4f4c4e9')")
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `token_data`")
        if (mCallbacks != null) {
          for (_i: Int in mCallbacks!!.indices) {
            // each registered callback is only null-checked here
            mCallbacks!!.get(_i).javaClass
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_i: Int in mCallbacks!!.indices) {
            mCallbacks!!.get(_i).onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // Assigned before the invalidation tracker and the callbacks run, so they work against the
        // opened database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_i: Int in mCallbacks!!.indices) {
            mCallbacks!!.get(_i).onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes FTS sync triggers before any migration; this schema declares no FTS tables.
        dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      override fun onValidateSchema(db: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        val _columnsTokenData: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(2)
        // Column arguments are name, type, notNull, primary-key position (1 for id, 0 for token
        // meaning not in the key) and default value (none).
        _columnsTokenData.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTokenData.put("token", TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTokenData: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesTokenData: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoTokenData: TableInfo = TableInfo("token_data", _columnsTokenData,
            _foreignKeysTokenData, _indicesTokenData)
        val _existingTokenData: TableInfo = TableInfo.read(db, "token_data")
        // Any difference, such as token being nullable on disk, returns a failure that carries the
        // expected and found descriptions, and Room reports it when opening.
        if (!_infoTokenData.equals(_existingTokenData)) {
          return RoomOpenHelper.ValidationResult(false,
              "token_data(com.common.impl.amazon.https.TokenCache.TokenData).\n Expected:\n" +
              _infoTokenData + "\n Found:\n" + _existingTokenData)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "0a070e8c0c7e72f87cea5f5bf4f4c4e9", "aa48d2d8ed6690af8e91b0484aff2ed9")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration(
        config.context, config.name,
        _openCallback, false)
    // Throws if the configuration carries no helper factory.
    return config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // No automatic migrations are declared, so this returns an empty list.
    val _autoMigrations: List<Migration> = Arrays.asList(*arrayOf<Migration>())
    return _autoMigrations as List<Migration>
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _requiredAutoMigrationSpecs: MutableSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _requiredAutoMigrationSpecs as Set<Class<out AutoMigrationSpec>>
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> =
        HashMap<Class<*>, List<Class<*>>>()
    // Records that the DAO needs no type converters.
    _typeConvertersMap.put(TokenDao::class.java, Collections.emptyList<Class<*>>())
    return _typeConvertersMap as Map<Class<*>, List<Class<*>>>
  }

  override fun tokenDao(): TokenDao {
    // Fast path with no lock once the DAO exists.
    if (_tokenDao != null) {
      return _tokenDao!!
    }
    synchronized(this) {
      // Checked again under the lock so that concurrent first callers all get the same instance.
      if (_tokenDao == null) {
        _tokenDao = TokenCacheDao(this)
      }
      return _tokenDao!!
    }
  }
}
