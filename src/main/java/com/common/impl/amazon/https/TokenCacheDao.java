/*
 * Reads and writes rows of the token_data table through the Room database handle given at
 * construction. insert wraps a one-row insert in a transaction. deleteAll runs a shared DELETE
 * statement, which it must acquire before its transaction and release afterward. getAll maps each
 * row's id and token columns into a TokenCache.TokenData list, and every method first asserts that
 * the caller is not inside a suspending transaction.
 */
package com.common.impl.amazon.https;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TokenCacheDao implements TokenCache.TokenDao {
    public final TokenCache_TokenDatabase_Impl database;
    public final SharedSQLiteStatement deleteAdapter;
    public final TokenInsertionAdapter insertionAdapter;

    public TokenCacheDao(TokenCache_TokenDatabase_Impl tokenCache_TokenDatabaseImpl) {
        this.database = tokenCache_TokenDatabaseImpl;
        this.insertionAdapter = new TokenInsertionAdapter(tokenCache_TokenDatabaseImpl);
        // DeleteAllStatement case 1 (merged): the shared statement that empties token_data.
        this.deleteAdapter = new SharedSQLiteStatement(tokenCache_TokenDatabaseImpl) {
            @Override
            public String createQuery() {
                return "DELETE FROM token_data";
            }
        };
    }

    @Override // com.common.impl.amazon.https.TokenCache.TokenDao
    public final void insert(TokenCache.TokenData tokenData) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // If the insertion adapter throws, setTransactionSuccessful is skipped, so
            // endTransaction in the finally rolls the row back.
            this.insertionAdapter.insert(tokenData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.common.impl.amazon.https.TokenCache.TokenDao
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is taken from the shared pool before the transaction opens and is handed
        // back only after endTransaction, so it is never released while still in use.
        SupportSQLiteStatement acquire = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(acquire);
        }
    }

    @Override // com.common.impl.amazon.https.TokenCache.TokenDao
    public final ArrayList getAll() {
        // Zero bind arguments because the query has no placeholders; the pooled query object is
        // released in the finally.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM token_data", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = this.database.query(acquire, null);
        try {
            // Throws if the result has no id or token column, before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "token");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // SQL NULL in either column becomes a Java null rather than an empty string; an
                // empty table yields an empty list.
                arrayList.add(new TokenCache.TokenData(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
