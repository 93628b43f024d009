package com.common.impl.amazon.https

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** token.db as TokenCache opens it: the Fire TV tokens written, replaced, kept over a reopen and cleared. */
@RunWith(RobolectricTestRunner::class)
class TokenDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /** Room refuses the main thread; the cache's calls come from worker threads. */
    private fun <T> onWorker(block: () -> T): T {
        var result: Result<T>? = null
        val thread = Thread { result = runCatching(block) }
        thread.start()
        thread.join(10_000)
        return result!!.getOrThrow()
    }

    private fun open(name: String) =
        Room.databaseBuilder(context, TokenCache.TokenDatabase::class.java, name).build()

    @Test
    fun tokensAreReplacedByIdKeptOverReopenAndCleared() {
        val db = open("token-test.db")
        onWorker {
            db.dao.value.insert(TokenCache.TokenData("fire-1", "t1"))
            db.dao.value.insert(TokenCache.TokenData("fire-2", "t2"))
            db.dao.value.insert(TokenCache.TokenData("fire-1", "t3"))
        }
        db.close()

        val again = open("token-test.db")
        val rows = onWorker { again.dao.value.getAll() }.associate { it.id to it.token }
        assertEquals(mapOf("fire-1" to "t3", "fire-2" to "t2"), rows)
        onWorker { again.dao.value.deleteAll() }
        assertTrue(onWorker { again.dao.value.getAll() }.isEmpty())
        again.close()
    }

    @Test
    fun aTokenTableOfAnotherShapeIsRefused() {
        val path = context.getDatabasePath("token-foreign.db")
        path.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(path, null).use {
            it.execSQL("CREATE TABLE token_data (id TEXT, value TEXT)")
        }
        val db = open("token-foreign.db")
        val failure = runCatching { onWorker { db.dao.value.getAll() } }.exceptionOrNull()
        assertTrue(failure.toString(), failure is IllegalStateException &&
            failure.message!!.contains("token_data(com.common.impl.amazon.https.TokenCache.TokenData)"))
        db.close()
    }
}
