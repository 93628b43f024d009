/*
 * Binds a TokenCache.TokenData entity into Room's insert statement for the token_data table,
 * putting id in the first placeholder and token in the second; Room's EntityInsertionAdapter
 * prepares the statement from createQuery and calls bind for each entity.
 */
package com.common.impl.amazon.https;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class TokenInsertionAdapter extends EntityInsertionAdapter {
    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
        TokenCache.TokenData tokenData = (TokenCache.TokenData) obj;
        // A null field is bound as SQL NULL rather than being passed to bindString.
        if (tokenData.getId() == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, tokenData.getId());
        }
        if (tokenData.getToken() == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, tokenData.getToken());
        }
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a uniqueness conflict replace the old row instead of aborting the
        // insert.
        return "INSERT OR REPLACE INTO `token_data` (`id`,`token`) VALUES (?,?)";
    }

    public TokenInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
