/*
 * Supplies Room with the fixed statement that deletes every row of app_data, as one shared
 * statement bound to the database passed in.
 */
package app.cache.room;

import androidx.room.SharedSQLiteStatement;

import com.dalvevan.lg.remote.feature.channel.apps.AppCache_AppDatabase_Impl;

public final class DeleteAppDataQuery extends SharedSQLiteStatement {
    public DeleteAppDataQuery(AppCache_AppDatabase_Impl appCache_AppDatabase_Impl) {
        super(appCache_AppDatabase_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM app_data";
    }
}
