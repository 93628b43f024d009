package com.common.infrared

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The infrared Room database: its two tables made on first open, kept over a reopen, cleared together; a foreign schema refused. */
@RunWith(RobolectricTestRunner::class)
class InfraredDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun <T> onWorker(block: () -> T): T {
        var result: Result<T>? = null
        val thread = Thread { result = runCatching(block) }
        thread.start()
        thread.join(10_000)
        return result!!.getOrThrow()
    }

    private fun open(name: String) =
        Room.databaseBuilder(context, InfraredDatabase::class.java, name).build()

    private fun count(db: InfraredDatabase, table: String) =
        db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM `$table`").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun tablesAreMadeKeptOverReopenAndClearedTogether() {
        val db = open("infrared-test.db")
        onWorker {
            val sql = db.openHelper.writableDatabase
            sql.execSQL("INSERT INTO brand (brand_id, brand_name) VALUES (?, ?)", arrayOf<Any>(7, "LG"))
            sql.execSQL(
                "INSERT INTO decode_remote (brand_id, category_id, remote_index_id, key_name, ir_carrier_frequency, key_value) VALUES (?, ?, ?, ?, ?, ?)",
                arrayOf<Any>(7, 1, 3, "POWER", 38000, "0x20DF10EF"),
            )
        }
        db.close()

        val again = open("infrared-test.db")
        assertEquals(1, onWorker { count(again, "brand") })
        assertEquals(1, onWorker { count(again, "decode_remote") })
        assertTrue(again.getBrandDao() === again.getBrandDao())
        onWorker { again.clearAllTables() }
        assertEquals(0, onWorker { count(again, "brand") })
        assertEquals(0, onWorker { count(again, "decode_remote") })
        again.close()
    }

    @Test
    fun aBrandTableOfAnotherShapeIsRefused() {
        val path = context.getDatabasePath("infrared-foreign.db")
        path.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(path, null).use {
            it.execSQL("CREATE TABLE brand (brand_id INTEGER, name TEXT)")
        }
        val db = open("infrared-foreign.db")
        val failure = runCatching { onWorker { count(db, "brand") } }.exceptionOrNull()
        assertTrue(failure.toString(), failure is IllegalStateException &&
            failure.message!!.contains("brand(com.common.infrared.entity.Brand)"))
        db.close()
    }
}
