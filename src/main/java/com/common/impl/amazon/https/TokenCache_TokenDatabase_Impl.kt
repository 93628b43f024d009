package com.common.impl.amazon.https

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The Room implementation of token.db (what Room's annotation processor would generate; the build
 * runs none): one table, token_data, of Fire TV ids and the tokens they granted.
 */
@Suppress("DEPRECATION", "DEPRECATION_ERROR")
class TokenCache_TokenDatabase_Impl : TokenCache.TokenDatabase() {
    private val tokenDao by lazy { TokenDaoImpl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `token_data` (`id` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7a1c0e6f3b2d4c5e8f9a0b1c2d3e4f50')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `token_data`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {}

            override fun onPostMigrate(db: SupportSQLiteDatabase) {}

            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, "7a1c0e6f3b2d4c5e8f9a0b1c2d3e4f50", "7a1c0e6f3b2d4c5e8f9a0b1c2d3e4f50")
        return config.sqliteOpenHelperFactory!!.create(
            SupportSQLiteOpenHelper.Configuration(config.context, config.name, callback, false))
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), "token_data")

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `token_data`")
    }

    override fun tokenDao(): TokenCache.TokenDao = tokenDao

    class TokenDaoImpl(private val db: TokenCache_TokenDatabase_Impl) : TokenCache.TokenDao {
        override fun insert(tokenData: TokenCache.TokenData) {
            db.openHelper.writableDatabase.execSQL(
                "INSERT OR REPLACE INTO `token_data` (`id`,`token`) VALUES (?,?)", arrayOf(tokenData.id, tokenData.token))
        }

        override fun deleteAll() {
            db.openHelper.writableDatabase.execSQL("DELETE FROM `token_data`")
        }

        override fun getAll(): ArrayList<TokenCache.TokenData> {
            val list = ArrayList<TokenCache.TokenData>()
            db.openHelper.readableDatabase.query("SELECT `id`, `token` FROM `token_data`").use { c ->
                while (c.moveToNext()) list.add(TokenCache.TokenData(c.getString(0), c.getString(1)))
            }
            return list
        }
    }
}
