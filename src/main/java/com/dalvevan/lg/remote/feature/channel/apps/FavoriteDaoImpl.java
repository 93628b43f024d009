/*
 * Implements FavoriteDao over the favorite_data table. insert and delete each run in their own
 * transaction, through FavoriteInsertionAdapter and FavoriteDeletionAdapter respectively.
 * getFavoritesByDevice maps every row for a device id into FavoriteData. Each method asserts that
 * no suspending transaction is active before touching the database.
 */
package com.dalvevan.lg.remote.feature.channel.apps;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.dalvevan.lg.remote.feature.channel.apps.AppFavorite.FavoriteData;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

public final class FavoriteDaoImpl implements AppFavorite.FavoriteDao {
  public final AppFavorite_FavoriteDatabase_Impl __db;

  public final FavoriteInsertionAdapter __insertionAdapterOfFavoriteData;

  /**
   * Deletes by matching combinedId only.
   */
  public final FavoriteDeletionAdapter __deletionAdapterOfFavoriteData;

  public FavoriteDaoImpl(AppFavorite_FavoriteDatabase_Impl __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteData = new FavoriteInsertionAdapter(__db);
    this.__deletionAdapterOfFavoriteData = new FavoriteDeletionAdapter(__db);
  }

  @Override
  public void insert(final FavoriteData favorite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteData.insert(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FavoriteData favorite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // In this nested try, the statement is released even if bind or execute throws. The outer
      // finally then ends the transaction without committing.
      final SupportSQLiteStatement _stmt = __deletionAdapterOfFavoriteData.acquire();
      try {
        __deletionAdapterOfFavoriteData.bind(_stmt, favorite);
        // The row count is ignored, so deleting a favorite that is not stored does nothing and
        // raises no error.
        _stmt.executeUpdateDelete();
      } finally {
        __deletionAdapterOfFavoriteData.release(_stmt);
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArrayList<FavoriteData> getFavoritesByDevice(final String deviceId) {
    final String _sql = "SELECT * FROM favorite_data WHERE deviceId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null deviceId binds SQL NULL, which equality never matches, so the returned list is empty.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfCombinedId = CursorUtil.getColumnIndexOrThrow(_cursor, "combinedId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfFavoriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteTime");
      // Capacity comes from the row count. No matches gives an empty list, never null.
      final ArrayList<FavoriteData> _result = new ArrayList<FavoriteData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteData _item;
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
        final long _tmpFavoriteTime;
        _tmpFavoriteTime = _cursor.getLong(_cursorIndexOfFavoriteTime);
        // The constructor's argument order differs from the column order: favoriteTime comes
        // first, then combinedId, id and deviceId.
        _item = new FavoriteData(_tmpFavoriteTime,_tmpCombinedId,_tmpId,_tmpDeviceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
