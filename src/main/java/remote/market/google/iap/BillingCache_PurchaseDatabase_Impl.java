/*
 * Implements the Room database for the purchase cache, holding one sku_info table keyed by a text
 * sku with an integer status. createOpenHelper wires a version-2 delegate into the configured
 * SQLite helper factory, and that delegate creates, drops, validates and opens the schema. On open
 * it hands the live database to the invalidation tracker before any user callbacks run. The
 * tracker watches only sku_info, clearAllTables empties that table off the main thread, and
 * createSkuInfoDao lazily builds one DAO that all callers share.
 */
package remote.market.google.iap;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class BillingCache_PurchaseDatabase_Impl extends BillingCache.PurchaseDatabase {
    /**
     * Written once under the lock in createSkuInfoDao; volatile so a thread reading it without the
     * lock sees a fully built DAO.
     */
    private volatile BillingCache.SkuInfoDao _skuInfoDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final RoomOpenHelper _openCallback =
                new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase _db) {
                        // sku is both NOT NULL and the primary key, so inserting a sku that
                        // already exists conflicts with the stored row.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `sku_info` (`sku` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`sku`))");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // Stores the same identity hash passed as the first string to
                        // RoomOpenHelper below, so a later open can check that the stored schema
                        // matches this code.
                        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd8caa297e1b155216df89a5fbc7f976f')");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase _db) {
                        // Only the entity table is dropped; room_master_table is left in place.
                        _db.execSQL("DROP TABLE IF EXISTS `sku_info`");
                        if (BillingCache_PurchaseDatabase_Impl.this.mCallbacks != null) {
                            int _size = BillingCache_PurchaseDatabase_Impl.this.mCallbacks.size();
                            for (int _i = 0; _i < _size; ++_i) {
                                ((RoomDatabase.Callback)BillingCache_PurchaseDatabase_Impl.this.mCallbacks.get(_i)).getClass();
                            }
                        }

                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase _db) {
                        if (BillingCache_PurchaseDatabase_Impl.this.mCallbacks != null) {
                            int _size = BillingCache_PurchaseDatabase_Impl.this.mCallbacks.size();
                            for (int _i = 0; _i < _size; ++_i) {
                                ((RoomDatabase.Callback)BillingCache_PurchaseDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                            }
                        }

                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase _db) {
                        // mDatabase is set before the tracker is initialised and before the user
                        // onOpen callbacks run, so both already see the open database.
                        BillingCache_PurchaseDatabase_Impl.this.mDatabase = _db;
                        BillingCache_PurchaseDatabase_Impl.this.internalInitInvalidationTracker(_db);
                        if (BillingCache_PurchaseDatabase_Impl.this.mCallbacks != null) {
                            int _size = BillingCache_PurchaseDatabase_Impl.this.mCallbacks.size();
                            for (int _i = 0; _i < _size; ++_i) {
                                ((RoomDatabase.Callback)BillingCache_PurchaseDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                            }
                        }

                    }

                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase _db) {
                        DBUtil.dropFtsSyncTriggers(_db);
                    }

                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase _db) {
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                        // Expected shape of sku_info: sku is primary-key column 1 and status is
                        // outside the key (position 0); both are NOT NULL with no default.
                        HashMap<String, TableInfo.Column> _columnsSkuInfo = new HashMap(2);
                        _columnsSkuInfo.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, 1));
                        _columnsSkuInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                        // No foreign keys or indices are expected, so an index added outside Room
                        // makes the comparison fail.
                        TableInfo _infoSkuInfo = new TableInfo("sku_info", _columnsSkuInfo, new HashSet(0), new HashSet(0));
                        TableInfo _existingSkuInfo = TableInfo.read(_db, "sku_info");
                        // Any difference in columns, types, nullability or key positions fails
                        // validation, and the message prints the expected and found table info.
                        if (!_infoSkuInfo.equals(_existingSkuInfo)) {
                            return new RoomOpenHelper.ValidationResult(false, "sku_info(remote.market.google.iap.BillingCache.SkuInfo).\n Expected:\n" + _infoSkuInfo + "\n Found:\n" + _existingSkuInfo);
                        } else {
                            return new RoomOpenHelper.ValidationResult(true, null);
                        }
                    }
                }, "d8caa297e1b155216df89a5fbc7f976f", "cbe5958294c991f535b2ca805a45c9c2");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false);
        SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so only sku_info is observed for invalidation.
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"sku_info"});
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, since the delete and VACUUM below do blocking disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            super.beginTransaction();
            // Removes every row but keeps the table; the delete commits only if
            // setTransactionSuccessful is reached, otherwise endTransaction rolls it back.
            _db.execSQL("DELETE FROM `sku_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failed delete. It forces a full write-ahead-log checkpoint and
            // closes the returned cursor at once, since only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }
    }

    @Override
    public BillingCache.SkuInfoDao createSkuInfoDao() {
        // Fast path without locking; the second null check inside the lock stops two racing
        // threads from each building a DAO.
        if (this._skuInfoDao != null) {
            return this._skuInfoDao;
        } else {
            synchronized (this) {
                if (this._skuInfoDao == null) {
                    this._skuInfoDao = new BillingCache_SkuInfoDao_Impl(this);
                }

                return this._skuInfoDao;
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so the spec map is ignored.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        // The DAO is the only entry; the converters it needs come from its generated
        // implementation.
        _typeConvertersMap.put(BillingCache.SkuInfoDao.class, BillingCache_SkuInfoDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
