/*
 * Stores and reads rows of the sku_info table, each holding a sku string and a status saved as an
 * integer. Writes go through an insertion adapter inside a transaction. Reads run a plain query
 * and rebuild each SkuInfo. One shared SkuStateConverter maps the status between SkuState and int
 * in both directions.
 */
package remote.market.google.iap;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class BillingCache_SkuInfoDao_Impl implements BillingCache.SkuInfoDao {
  private final androidx.room.RoomDatabase __db;

  private final EntityInsertionAdapter<BillingCache.SkuInfo> __insertionAdapterOfSkuInfo;

  /**
   * The same converter is used by bind and getAll, so a status read back uses the same mapping it
   * was stored with.
   */
  private final BillingCache.SkuStateConverter __skuStateConverter = new BillingCache.SkuStateConverter();

  public BillingCache_SkuInfoDao_Impl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSkuInfo = new EntityInsertionAdapter<BillingCache.SkuInfo>(__db) {
      @Override
      public String createQuery() {
        // If a row clashes with a unique or primary key, the old row is replaced instead of the
        // insert failing.
        return "INSERT OR REPLACE INTO `sku_info` (`sku`,`status`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BillingCache.SkuInfo value) {
        // Positions 1 and 2 follow the column order in createQuery. A null sku is bound as SQL
        // NULL.
        if (value.getSku() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSku());
        }
        stmt.bindLong(2, __skuStateConverter.skuStateToInt(value.getStatus()));
      }
    };
  }

  @Override
  public void insert(final BillingCache.SkuInfo skuInfo) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful runs; an exception skips it, so
    // endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSkuInfo.insert(skuInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BillingCache.SkuInfo> getAll() {
    final String _sql = "SELECT * FROM sku_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // The list is sized to the row count; an empty table gives an empty list, not null.
      final List<BillingCache.SkuInfo> _result = new ArrayList<BillingCache.SkuInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BillingCache.SkuInfo _item;
        final String _tmpSku;
        if (_cursor.isNull(_cursorIndexOfSku)) {
          _tmpSku = null;
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfSku);
        }
        final BillingClientLifecycle.SkuState _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = __skuStateConverter.intToSkuState(_tmp);
        _item = new BillingCache.SkuInfo(_tmpSku,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if a column lookup throws, releasing both the cursor and the pooled statement.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
