/*
 * Abstracts where callers obtain readable and writable SQLite database handles.
 */
package app.event.store;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseProvider {
    SQLiteDatabase getReadableDatabase();

    SQLiteDatabase getWritableDatabase();
}
