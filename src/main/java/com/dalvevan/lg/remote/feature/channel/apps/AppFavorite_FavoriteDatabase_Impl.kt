/*
 * Implements the Room favorites database by building the SQLite open helper whose delegate
 * creates, drops and validates the single favorite_data table at schema version 1. The same
 * delegate forwards create, open and destructive-migration events to any registered callbacks.
 * Opening stores the database handle and then starts the invalidation tracker, which watches only
 * favorite_data. clearAllTables empties that table inside a transaction and then compacts the
 * file. The DAO is built lazily once per database instance and shared through a volatile field
 * under double-checked locking.
 */
package com.dalvevan.lg.remote.feature.channel.apps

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
import java.util.Arrays
import java.util.Collections

@Suppress("DEPRECATION", "DEPRECATION_ERROR")
class AppFavorite_FavoriteDatabase_Impl : AppFavorite.FavoriteDatabase() {
  /**
   * Volatile so the unlocked read in favoriteDao sees a fully constructed instance published by
   * another thread.
   */
  @JvmField
  @Volatile
  var _favoriteDao: FavoriteDaoImpl? = null

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config,
        object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(
          ("CREATE TABLE IF NOT EXISTS `favorite_data` (`combinedId` TEXT NOT NULL, `id` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `favoriteTime` INTEGER NOT NULL, PRIMARY KEY(`combinedId`))")
        )
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the same identity hash that is passed to RoomOpenHelper below, so a later open
        // can tell whether the on-disk schema matches this one.
        db.execSQL(
            ("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '40d20ca04884aded5aa3b23b57f3c43b')")
        )
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {

        db.execSQL("DROP TABLE IF EXISTS `favorite_data`")

        // mCallbacks is null when no callbacks were registered; each registered callback is told
        // that the table was dropped.
        if (mCallbacks != null) {
          val _size = mCallbacks!!.size
          for (__i in 0 until _size) {
            mCallbacks!![__i].onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {

        if (mCallbacks != null) {
          val _size = mCallbacks!!.size
          for (__i in 0 until _size) {
            mCallbacks!![__i].onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {

        // Assigned before the tracker is initialised and before callbacks run, so both already see
        // an open database.
        mDatabase = db

        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          val _size = mCallbacks!!.size
          for (__i in 0 until _size) {
            mCallbacks!![__i].onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) { }

      // Builds the expected layout of favorite_data, with combinedId as primary key position 1,
      // the other columns at 0, all four NOT NULL, and no foreign keys or indices. It then
      // compares that layout with what TableInfo.read finds on disk.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsFavoriteData: MutableMap<String, TableInfo.Column> = HashMap(4)
        _columnsFavoriteData.put("combinedId", TableInfo.Column("combinedId", "TEXT",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteData.put("id", TableInfo.Column("id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteData.put("deviceId", TableInfo.Column("deviceId", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteData.put("favoriteTime", TableInfo.Column("favoriteTime",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavoriteData: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesFavoriteData: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoFavoriteData: TableInfo = TableInfo("favorite_data",
            _columnsFavoriteData, _foreignKeysFavoriteData, _indicesFavoriteData)
        val _existingFavoriteData: TableInfo =
            TableInfo.read(db, "favorite_data")
        if (!_infoFavoriteData.equals(_existingFavoriteData)) {
          // A mismatch fails the open and puts both layouts in the message for diagnosis.
          return RoomOpenHelper.ValidationResult(false,
              ("favorite_data(com.dalvevan.lg.remote.feature.channel.apps.AppFavorite.FavoriteData).\n Expected:\n" +
              _infoFavoriteData + "\n Found:\n" + _existingFavoriteData))
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "40d20ca04884aded5aa3b23b57f3c43b", "c8714c92eacb2d270449c89f7670a3ec")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration(config.context,
        config.name, _openCallback, false)
    return config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap()
    val _viewTables: HashMap<String, Set<String>> = HashMap()
    // Has no shadow tables and no views, so observers can only be notified about changes to
    // favorite_data.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "favorite_data")
  }

  public override fun clearAllTables() {
    // Fails if called on the main thread, because the delete, checkpoint and VACUUM all block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `favorite_data`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs in finally, so the WAL is checkpointed even if the delete threw, letting VACUUM
      // shrink the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // Still true here if this call was nested in an outer transaction that endTransaction did
      // not close.
      if (!_db.inTransaction()) {
        // VACUUM runs only outside a transaction.
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // The DAO declares no type converters.
    _typeConvertersMap.put(AppFavorite.FavoriteDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: List<Migration> = Arrays.asList<Migration>()
    return _autoMigrations
  }

  override fun favoriteDao(): AppFavorite.FavoriteDao {
    // Fast path without locking; the null check is repeated inside synchronized so two racing
    // threads still create only one FavoriteDaoImpl.
    if (_favoriteDao != null) {
      return _favoriteDao!!
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = FavoriteDaoImpl(this)
        }
        return _favoriteDao!!
      }
    }
  }
}
