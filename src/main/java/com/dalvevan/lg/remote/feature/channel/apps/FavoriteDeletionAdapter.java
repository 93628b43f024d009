/*
 * Builds the delete statement for favorite_data and binds only the entity's combinedId. The other
 * fields of the passed FavoriteData play no part in choosing the row.
 */
package com.dalvevan.lg.remote.feature.channel.apps;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FavoriteDeletionAdapter extends EntityDeletionOrUpdateAdapter<AppFavorite.FavoriteData> {
  public FavoriteDeletionAdapter(AppFavorite_FavoriteDatabase_Impl database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `favorite_data` WHERE `combinedId` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, AppFavorite.FavoriteData entity) {
    // A null combinedId binds NULL, which "= ?" never matches, so no row is deleted.
    if (entity.combinedId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.combinedId);
    }
  }
}
