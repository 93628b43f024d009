/*
 * Provides the insert statement for favorite_data and binds a FavoriteData's four fields in column
 * order. FavoriteDaoImpl.insert runs it inside its transaction.
 */
package com.dalvevan.lg.remote.feature.channel.apps;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FavoriteInsertionAdapter extends EntityInsertionAdapter<AppFavorite.FavoriteData> {
  public FavoriteInsertionAdapter(AppFavorite_FavoriteDatabase_Impl database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // On a uniqueness conflict, OR REPLACE overwrites the stored row, so inserting an existing
    // favorite again replaces it instead of throwing.
    return "INSERT OR REPLACE INTO `favorite_data` (`combinedId`,`id`,`deviceId`,`favoriteTime`) VALUES (?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, AppFavorite.FavoriteData entity) {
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
    // favoriteTime is a primitive long, so it is always bound as a number and never as NULL.
    statement.bindLong(4, entity.favoriteTime);
  }
}
