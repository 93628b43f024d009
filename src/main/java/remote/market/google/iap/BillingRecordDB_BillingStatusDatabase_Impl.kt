/*
 * Defines the Room database that owns the `billing_records` table at schema version 1. Opening
 * goes through createOpenHelper, whose delegate creates the table on first run and checks the live
 * schema against the expected column layout. It also starts the invalidation tracker on each open.
 * The DAO is built lazily once and then shared, and clearAllTables empties the table and then
 * compacts the file. No auto-migrations or type converters are registered.
 */
package remote.market.google.iap

import android.content.Context
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import java.util.Arrays
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

internal class BillingRecordDB_BillingStatusDatabase_Impl : BillingRecordDB.BillingStatusDatabase() {
  /**
   * Volatile so that a DAO written under the lock is seen by threads that take the unlocked fast
   * path in createBillingRecordDao.
   */
  @Volatile
  private var _billingRecordDao: BillingRecordDB.BillingRecordDao? = null

  /**
   * Must run off the main thread. Only the delete is inside the transaction; the checkpoint and
   * VACUUM run after it ends.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `billing_records`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // A full WAL checkpoint copies logged pages back into the main file, so the VACUUM that
      // follows works on current data.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Double-checked locking. The first check avoids the lock once the DAO exists, and the second
   * stops two threads that both saw null from building two instances.
   */
  public override fun createBillingRecordDao(): BillingRecordDB.BillingRecordDao {
    if (_billingRecordDao != null) {
      return _billingRecordDao!!
    }
    return synchronized(this) {
      if (_billingRecordDao == null) {
        _billingRecordDao = BillingRecordDB_BillingRecordDao_Impl(this)
      }
      _billingRecordDao!!
    }
  }

  /**
   * Only `billing_records` is observed; the empty maps mean no shadow tables or views feed changes
   * into it.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "billing_records")
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate is built for version 1, and RoomOpenHelper calls its hooks while creating,
    // opening or migrating the file.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // These column definitions must match onValidateSchema exactly, or every open after
        // creation fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `billing_records` (`products` TEXT NOT NULL, `orderId` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `skuBillingStatus` TEXT NOT NULL, `skuBillingStatusUpdateTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c66e53e97d923fb97a764d15162e84b4')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `billing_records`")
        val _callbacks: List<RoomDatabase.Callback>? = null
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // registered callbacks take no action when the tables are dropped
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = null
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = null
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Builds the expected TableInfo and compares it with what TableInfo.read finds in the file.
      // In it every column is NOT NULL and id is at primary key position 1, with no foreign keys
      // or indices. Any difference returns a failed result whose message prints both layouts.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsBillingRecords: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsBillingRecords.put("products", TableInfo.Column("products", "TEXT", true, 0, null, 1))
        _columnsBillingRecords.put("orderId", TableInfo.Column("orderId", "TEXT", true, 0, null, 1))
        _columnsBillingRecords.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, 1))
        _columnsBillingRecords.put("skuBillingStatus", TableInfo.Column("skuBillingStatus", "TEXT", true, 0, null, 1))
        _columnsBillingRecords.put("skuBillingStatusUpdateTime", TableInfo.Column("skuBillingStatusUpdateTime", "INTEGER", true, 0, null, 1))
        _columnsBillingRecords.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        val _infoBillingRecords: TableInfo = TableInfo("billing_records", _columnsBillingRecords, HashSet(0), HashSet(0))
        val _existingBillingRecords: TableInfo = TableInfo.read(db, "billing_records")
        if (_infoBillingRecords != _existingBillingRecords) {
          return RoomOpenHelper.ValidationResult(false,
              "billing_records(remote.market.google.iap.BillingRecordDB.BillingRecord).\n Expected:\n" +
              _infoBillingRecords + "\n Found:\n" + _existingBillingRecords)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "c66e53e97d923fb97a764d15162e84b4", "c85507231938b3f4989a787ed60fdda5")
    val _context: Context = config.context
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration(_context, config.name, _openCallback, false)
    // The `!!` requires the configuration to carry an open-helper factory; the helper it returns
    // opens the file named in config with the callback above.
    return config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
  }

  /**
   * Empty, since no auto-migrations are declared; getRequiredAutoMigrationSpecs likewise returns
   * an empty set.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return Arrays.asList<Migration>()
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    return HashSet<Class<out AutoMigrationSpec>>()
  }

  /**
   * Maps the DAO interface to its converter list, which is empty.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(BillingRecordDB.BillingRecordDao::class.java, BillingRecordDB_BillingRecordDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }
}
