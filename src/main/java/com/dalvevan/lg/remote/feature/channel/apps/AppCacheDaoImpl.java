/*
 * Implements AppCacheDao over the app_data table of AppCache_AppDatabase_Impl. insert writes one
 * AppData row through the shared insertion adapter. getAppsByDevice maps every row matching a
 * device id into AppData objects. clearAll executes the statement held by clearStatement. Every
 * method first asserts that no suspending transaction is active. The two writers commit only when
 * setTransactionSuccessful runs before endTransaction, so an exception during the write rolls it
 * back.
 */
package com.dalvevan.lg.remote.feature.channel.apps;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.cache.room.DeleteAppDataQuery;

import com.dalvevan.lg.remote.feature.channel.apps.AppCache.AppData;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

public final class AppCacheDaoImpl implements AppCache.AppCacheDao {
  public final AppCache_AppDatabase_Impl __db;

  /**
   * Created once per DAO and reused by every insert call.
   */
  public final AppCacheInsertionAdapter __insertionAdapterOfAppData;

  /**
   * Supplies a reusable statement that clearAll must acquire before use and release afterwards.
   */
  public final DeleteAppDataQuery clearStatement;

  public AppCacheDaoImpl(AppCache_AppDatabase_Impl __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppData = new AppCacheInsertionAdapter(__db);
    this.clearStatement = new DeleteAppDataQuery(__db);
  }

  @Override
  public void insert(final AppData app) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppData.insert(app);
      // Reached only if the insert did not throw. Otherwise endTransaction in the finally block
      // ends the transaction without committing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArrayList<AppData> getAppsByDevice(final String deviceId) {
    final String _sql = "SELECT * FROM app_data WHERE deviceId= ?";
    // Takes a pooled query sized for one argument. The finally block must release it, or the
    // pooled instance is not returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null deviceId binds SQL NULL, and "deviceId = NULL" matches no row in SQL, so the result
    // is an empty list.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are resolved by name once, before the loop, and each lookup throws if its
      // column is absent from the result.
      final int _cursorIndexOfCombinedId = CursorUtil.getColumnIndexOrThrow(_cursor, "combinedId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfSystemApp = CursorUtil.getColumnIndexOrThrow(_cursor, "systemApp");
      final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      // Sized from the row count. A query with no matches returns an empty list, never null.
      final ArrayList<AppData> _result = new ArrayList<AppData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppData _item;
        final String _tmpCombinedId;
        if (_cursor.isNull(_cursorIndexOfCombinedId)) {
          _tmpCombinedId = null;
        } else {
          _tmpCombinedId = _cursor.getString(_cursorIndexOfCombinedId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final boolean _tmpSystemApp;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSystemApp);
        // systemApp is stored as an integer, and any nonzero value reads as true: 1 gives true, 0
        // gives false.
        _tmpSystemApp = _tmp != 0;
        final long _tmpInstallTime;
        _tmpInstallTime = _cursor.getLong(_cursorIndexOfInstallTime);
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        _item = new AppData(_tmpCombinedId,_tmpId,_tmpDeviceId,_tmpTitle,_tmpIcon,_tmpSystemApp,_tmpInstallTime,_tmpRank);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both happen even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts, and it is released in the finally
    // block only after endTransaction.
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so clearAll reports nothing about how many rows
      // changed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      clearStatement.release(_stmt);
    }
  }
}
