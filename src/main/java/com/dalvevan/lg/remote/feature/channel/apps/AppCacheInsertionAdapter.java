/*
 * Provides the insert statement for app_data and binds one AppCache.AppData into its eight
 * placeholders in column order. AppCacheDaoImpl.insert runs it inside its own transaction.
 */
package com.dalvevan.lg.remote.feature.channel.apps;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AppCacheInsertionAdapter extends EntityInsertionAdapter<AppCache.AppData> {
  public AppCacheInsertionAdapter(AppCache_AppDatabase_Impl database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE makes a uniqueness conflict overwrite the existing row instead of throwing.
    return "INSERT OR REPLACE INTO `app_data` (`combinedId`,`id`,`deviceId`,`title`,`icon`,`systemApp`,`installTime`,`rank`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, AppCache.AppData entity) {
    // Each string field binds SQL NULL when it is null. Placeholders 1 to 5 follow the column list
    // from combinedId through icon.
    if (entity.combinedId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.combinedId);
    }
    if (entity.id == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.id);
    }
    if (entity.deviceId == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.deviceId);
    }
    if (entity.title == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.title);
    }
    if (entity.icon == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.icon);
    }
    // The boolean becomes 1 or 0, and getAppsByDevice reads any nonzero value back as true.
    final int _tmp = entity.systemApp ? 1 : 0;
    statement.bindLong(6, _tmp);
    statement.bindLong(7, entity.installTime);
    statement.bindLong(8, entity.rank);
  }
}
