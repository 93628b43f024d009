/*
 * Implements the Room database and DAO declared in PrivateDeviceSearchManager over a single
 * devices_data table. createOpenHelper wires an open callback that creates the tables on first use
 * and validates the live schema against the expected columns on each open. It also notifies
 * registered callbacks on create, open and destructive migration. The database lazily creates one
 * DeviceDataDao_Impl, whose insert binds a DeviceData to an INSERT OR IGNORE statement inside a
 * transaction. getDevices maps every row of a SELECT back to DeviceData.
 */
package com.dalvevan.lg.remote.infra.analytics

import android.database.Cursor
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.DatabaseConfiguration
import androidx.room.EntityInsertionAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.RoomSQLiteQuery
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteStatement
import com.dalvevan.lg.remote.infra.analytics.PrivateDeviceSearchManager.DeviceData
import com.dalvevan.lg.remote.infra.analytics.PrivateDeviceSearchManager.DeviceDataDao
import com.dalvevan.lg.remote.infra.analytics.PrivateDeviceSearchManager.UploadSearchedDeviceDatabase

@Suppress("UNCHECKED_CAST", "DEPRECATION", "DEPRECATION_ERROR")
class PrivateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl : UploadSearchedDeviceDatabase() {
  /**
   * Creates the DAO on the first deviceDataDao() call and returns the same instance afterwards.
   */
  private val _deviceDataDao: Lazy<DeviceDataDao> = lazy {
    DeviceDataDao_Impl(this)
  }

  /**
   * Room calls this while building the database. It returns the helper from the configured
   * factory, with the callback below attached.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Version 1 must match the @Database version. The first hash passed below must equal the one
    // written into room_master_table, which is what lets Room detect a schema change on open.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase): Unit {
        // Mirrors DeviceData: the four non-null properties become NOT NULL columns, the nullable
        // ones plain TEXT, and rowId becomes the AUTOINCREMENT key id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `devices_data` (`uuid` TEXT NOT NULL, `filter` TEXT NOT NULL, `url` TEXT NOT NULL, `ipAddress` TEXT NOT NULL, `locationXML` TEXT, `friendlyName` TEXT, `manufacturer` TEXT, `modelName` TEXT, `modelNumber` TEXT, `udn` TEXT, `secProductCap` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the identity hash in a single fixed row that Room reads back when it opens the
        // database.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c137bb40646223290ccc8bc498dee289')")
      }

      // Used when a migration destroys data: the table is dropped, then each registered callback
      // is told.
      public override fun dropAllTables(db: SupportSQLiteDatabase): Unit {
        db.execSQL("DROP TABLE IF EXISTS `devices_data`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase): Unit {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // mDatabase and the invalidation tracker are set up before user callbacks run, so the
      // tracker is ready when callbacks first see the database.
      public override fun onOpen(db: SupportSQLiteDatabase): Unit {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Runs before any migration so trigger cleanup happens ahead of schema changes.
      public override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase): Unit {
      }

      // Builds the expected table description and compares it with the one read from the live
      // database. On a mismatch, the message carries both descriptions, and Room refuses to open
      // the database.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsDevicesData: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
        // The fourth argument is the primary-key position; 0 marks an ordinary column.
        _columnsDevicesData.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, 1))
        _columnsDevicesData.put("filter", TableInfo.Column("filter", "TEXT", true, 0, null, 1))
        _columnsDevicesData.put("url", TableInfo.Column("url", "TEXT", true, 0, null, 1))
        _columnsDevicesData.put("ipAddress", TableInfo.Column("ipAddress", "TEXT", true, 0, null, 1))
        _columnsDevicesData.put("locationXML", TableInfo.Column("locationXML", "TEXT", false, 0, null, 1))
        _columnsDevicesData.put("friendlyName", TableInfo.Column("friendlyName", "TEXT", false, 0, null, 1))
        _columnsDevicesData.put("manufacturer", TableInfo.Column("manufacturer", "TEXT", false, 0, null, 1))
        _columnsDevicesData.put("modelName", TableInfo.Column("modelName", "TEXT", false, 0, null, 1))
        _columnsDevicesData.put("modelNumber", TableInfo.Column("modelNumber", "TEXT", false, 0, null, 1))
        _columnsDevicesData.put("udn", TableInfo.Column("udn", "TEXT", false, 0, null, 1))
        _columnsDevicesData.put("secProductCap", TableInfo.Column("secProductCap", "TEXT", false, 0, null, 1))
        // id is the only column with primary-key position 1, and it is NOT NULL.
        _columnsDevicesData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        val _foreignKeysDevicesData: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDevicesData: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDevicesData: TableInfo = TableInfo("devices_data", _columnsDevicesData, _foreignKeysDevicesData, _indicesDevicesData)
        val _existingDevicesData: TableInfo = TableInfo.read(db, "devices_data")
        if (!_infoDevicesData.equals(_existingDevicesData)) {
          return RoomOpenHelper.ValidationResult(false,
              "devices_data(com.dalvevan.lg.remote.infra.analytics.PrivateDeviceSearchManager.DeviceData).\n Expected:\n" +
              _infoDevicesData + "\n Found:\n" + _existingDevicesData)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "c137bb40646223290ccc8bc498dee289", "1d8144dfdddeae80004d60ee61e31550")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // Throws a NullPointerException if the configuration has no open-helper factory.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  /**
   * Watches only devices_data; there are no shadow tables or views to map.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "devices_data")
  }

  /**
   * Refuses the main thread, then deletes every row in one transaction, which rolls back if the
   * delete throws.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `devices_data`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs in finally even if the delete failed. VACUUM is skipped while an outer transaction is
      // still open, because SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * The DAO declares no type converters, so its entry maps to an empty list.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(DeviceDataDao::class.java, DeviceDataDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, so Room gets an empty set.
   */
  public override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * No auto-migrations exist, so the list is empty whatever specs are passed in.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each call returns the single lazily created DAO.
   */
  override fun deviceDataDao(): DeviceDataDao = _deviceDataDao.value
}

/**
 * Holds the database and one reusable insertion adapter, which prepares the insert statement.
 */
class DeviceDataDao_Impl(
  __db: RoomDatabase,
) : DeviceDataDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfDeviceData: EntityInsertionAdapter<DeviceData>

  init {
    this.__db = __db
    this.__insertionAdapterOfDeviceData = object : EntityInsertionAdapter<DeviceData>(__db) {
      // OR IGNORE matches OnConflictStrategy.IGNORE. nullif(?, 0) turns a rowId of 0 into NULL, so
      // SQLite assigns a fresh AUTOINCREMENT id. Only a nonzero rowId that already exists is
      // ignored.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `devices_data` (`uuid`,`filter`,`url`,`ipAddress`,`locationXML`,`friendlyName`,`manufacturer`,`modelName`,`modelNumber`,`udn`,`secProductCap`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

      // Indexes are 1-based and follow the column order of the INSERT. Each nullable property is
      // bound with bindNull when null, because bindString would not accept a null value.
      protected override fun bind(statement: SupportSQLiteStatement, `value`: DeviceData) {
        statement.bindString(1, `value`.uuid)
        statement.bindString(2, `value`.filter)
        statement.bindString(3, `value`.url)
        statement.bindString(4, `value`.ipAddress)
        val _tmpLocationXML: String? = `value`.locationXML
        if (_tmpLocationXML == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpLocationXML)
        }
        val _tmpFriendlyName: String? = `value`.friendlyName
        if (_tmpFriendlyName == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpFriendlyName)
        }
        val _tmpManufacturer: String? = `value`.manufacturer
        if (_tmpManufacturer == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpManufacturer)
        }
        val _tmpModelName: String? = `value`.modelName
        if (_tmpModelName == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpModelName)
        }
        val _tmpModelNumber: String? = `value`.modelNumber
        if (_tmpModelNumber == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpModelNumber)
        }
        val _tmpUdn: String? = `value`.udn
        if (_tmpUdn == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpUdn)
        }
        val _tmpSecProductCap: String? = `value`.secProductCap
        if (_tmpSecProductCap == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmpSecProductCap)
        }
        // A new DeviceData has rowId 0 here; nullif turns it into NULL, and the row gets the next
        // id, for example 1 in an empty table.
        statement.bindLong(12, `value`.rowId.toLong())
      }
    }
  }

  /**
   * The transaction commits only if setTransactionSuccessful was reached. If the adapter throws,
   * endTransaction rolls back. A conflict ignored by the statement commits without writing a row.
   */
  public override fun insert(deviceData: DeviceData): Unit {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfDeviceData.insert(deviceData)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Uses a pooled query with no arguments. The cursor is closed and the statement returned to the
   * pool in finally, even if reading throws.
   */
  public override fun getDevices(): ArrayList<DeviceData> {
    val _sql: String = "SELECT * FROM devices_data"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Indexes are resolved once by column name and throw if a column is absent, so the order of
      // SELECT * does not matter.
      val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
      val _cursorIndexOfFilter: Int = getColumnIndexOrThrow(_cursor, "filter")
      val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
      val _cursorIndexOfIpAddress: Int = getColumnIndexOrThrow(_cursor, "ipAddress")
      val _cursorIndexOfLocationXML: Int = getColumnIndexOrThrow(_cursor, "locationXML")
      val _cursorIndexOfFriendlyName: Int = getColumnIndexOrThrow(_cursor, "friendlyName")
      val _cursorIndexOfManufacturer: Int = getColumnIndexOrThrow(_cursor, "manufacturer")
      val _cursorIndexOfModelName: Int = getColumnIndexOrThrow(_cursor, "modelName")
      val _cursorIndexOfModelNumber: Int = getColumnIndexOrThrow(_cursor, "modelNumber")
      val _cursorIndexOfUdn: Int = getColumnIndexOrThrow(_cursor, "udn")
      val _cursorIndexOfSecProductCap: Int = getColumnIndexOrThrow(_cursor, "secProductCap")
      val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "id")
      // The cursor's row count presizes the list.
      val _result: ArrayList<DeviceData> = ArrayList<DeviceData>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: DeviceData
        val _tmpUuid: String
        // Non-null columns are read directly, matching their NOT NULL constraint.
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
        val _tmpFilter: String
        _tmpFilter = _cursor.getString(_cursorIndexOfFilter)
        val _tmpUrl: String
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
        val _tmpIpAddress: String
        _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress)
        val _tmpLocationXML: String?
        if (_cursor.isNull(_cursorIndexOfLocationXML)) {
          _tmpLocationXML = null
        } else {
          _tmpLocationXML = _cursor.getString(_cursorIndexOfLocationXML)
        }
        val _tmpFriendlyName: String?
        if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
          _tmpFriendlyName = null
        } else {
          _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName)
        }
        val _tmpManufacturer: String?
        if (_cursor.isNull(_cursorIndexOfManufacturer)) {
          _tmpManufacturer = null
        } else {
          _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer)
        }
        val _tmpModelName: String?
        if (_cursor.isNull(_cursorIndexOfModelName)) {
          _tmpModelName = null
        } else {
          _tmpModelName = _cursor.getString(_cursorIndexOfModelName)
        }
        val _tmpModelNumber: String?
        if (_cursor.isNull(_cursorIndexOfModelNumber)) {
          _tmpModelNumber = null
        } else {
          _tmpModelNumber = _cursor.getString(_cursorIndexOfModelNumber)
        }
        val _tmpUdn: String?
        if (_cursor.isNull(_cursorIndexOfUdn)) {
          _tmpUdn = null
        } else {
          _tmpUdn = _cursor.getString(_cursorIndexOfUdn)
        }
        val _tmpSecProductCap: String?
        if (_cursor.isNull(_cursorIndexOfSecProductCap)) {
          _tmpSecProductCap = null
        } else {
          _tmpSecProductCap = _cursor.getString(_cursorIndexOfSecProductCap)
        }
        _item = DeviceData(_tmpUuid,_tmpFilter,_tmpUrl,_tmpIpAddress,_tmpLocationXML,_tmpFriendlyName,_tmpManufacturer,_tmpModelName,_tmpModelNumber,_tmpUdn,_tmpSecProductCap)
        // rowId is not a constructor parameter, so it is set after construction; otherwise every
        // loaded item would carry 0.
        _item.rowId = _cursor.getInt(_cursorIndexOfRowId)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public companion object {
    /**
     * Reported to the database through getRequiredTypeConverters; the list is empty because no
     * converters are used.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
