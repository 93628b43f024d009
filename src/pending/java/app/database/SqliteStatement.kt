/*
 * Adapts Android's SQLiteStatement to the SqlStatement interface, passing update and insert calls
 * straight through.
 */
package app.database

import android.database.sqlite.SQLiteStatement
import sqlite.SqlStatement

class SqliteStatement(val statement: SQLiteStatement) : SqliteProgram(statement), SqlStatement {

    override fun executeUpdate(): Int = statement.executeUpdateDelete()

    override fun executeInsert(): Long = statement.executeInsert()
}
