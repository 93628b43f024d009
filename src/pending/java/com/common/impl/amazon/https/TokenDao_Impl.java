/*
 * Room data-access object for the token_data table, backed by TokenCache_TokenDatabase_Impl.
 * Inserts go through TokenInsertionAdapter inside a transaction, clear runs a shared prepared
 * statement inside a transaction, and getAll reads every row into TokenData objects. Each method
 * first asserts that it is not called from within a suspending transaction.
 */
package com.common.impl.amazon.https;

import dbutil.CursorHelper;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;

import sqlite.SqlStatement;

import dbstatements.IndexedSharedStatement;

public final class TokenDao_Impl implements TokenCache.TokenDao {
    public final TokenCache_TokenDatabase_Impl database;
    public final TokenInsertionAdapter insertionAdapter;
    public final IndexedSharedStatement clearStatement;

    public TokenDao_Impl(TokenCache_TokenDatabase_Impl tokenCache_TokenDatabase_Impl) {
        this.database = tokenCache_TokenDatabase_Impl;
        this.insertionAdapter = new TokenInsertionAdapter(tokenCache_TokenDatabase_Impl);
        this.clearStatement = new IndexedSharedStatement(tokenCache_TokenDatabase_Impl, 1);
    }

    @Override // com.common.impl.amazon.https.TokenCache.TokenDao
    public final void insert(TokenCache.TokenData tokenData) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // If the insert throws, endTransaction runs without setTransactionSuccessful having been
        // called, so the change is rolled back.
        roomDatabase.beginTransaction();
        try {
            this.insertionAdapter.insert(tokenData);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override // com.common.impl.amazon.https.TokenCache.TokenDao
    public final void clear() {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.clearStatement;
        // The statement is acquired before the transaction and released in finally, after
        // endTransaction, so it is handed back even when the update throws.
        SqlStatement sqlStatement = sharedStatement.acquire();
        roomDatabase.beginTransaction();
        try {
            sqlStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            sharedStatement.release(sqlStatement);
        }
    }

    @Override // com.common.impl.amazon.https.TokenCache.TokenDao
    public final ArrayList getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.OooO(0, "SELECT * FROM token_data");
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(query, null);
        ArrayList list;
        try {
            // Column indexes are looked up by name once before the loop, so each row is read by
            // position.
            int idIndex = CursorHelper.columnIndexOf(cursor, "id");
            int tokenIndex = CursorHelper.columnIndexOf(cursor, "token");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // NULL columns become null fields instead of being read with getString.
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String token = cursor.isNull(tokenIndex) ? null : cursor.getString(tokenIndex);
                list.add(new TokenCache.TokenData(id, token));
            }
        } finally {
            // Closing the cursor and releasing the query in finally frees both, even if reading a
            // row throws.
            cursor.close();
            query.release();
        }
        return list;
    }
}
