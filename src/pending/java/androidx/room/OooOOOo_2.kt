/*
 * Compiles the SQL text a subclass supplies into statements and keeps one lazily built statement
 * for reuse. acquire runs the main-thread check, then tries to flip an atomic flag from false to
 * true to claim that statement. release clears the flag only when handed that same instance, so
 * every acquire needs a matching release or later callers keep compiling.
 */
package androidx.room

import sqlite.SqlStatement
import java.util.concurrent.atomic.AtomicBoolean

abstract class OooOOOo_2(private val database: OooOO0o_2) {
    private val lock = AtomicBoolean(false)
    private val stmt: SqlStatement by lazy {
        createNewStatement()
    }

    abstract fun createQuery(): String

    private fun createNewStatement(): SqlStatement {
        val query = createQuery()
        return database.compileStatement(query)
    }

    private fun getStmt(canUseCached: Boolean): SqlStatement {
        return if (canUseCached) {
            stmt
        } else {
            createNewStatement()
        }
    }

    // The cached statement is handed out only while no other caller holds it;
    // otherwise a fresh statement is compiled.
    open fun acquire(): SqlStatement {
        assertNotMainThread()
        return getStmt(lock.compareAndSet(false, true))
    }

    open fun assertNotMainThread() {
        database.assertNotMainThread()
    }

    open fun release(statement: SqlStatement) {
        // Comparing by identity leaves the flag alone when a freshly compiled statement is
        // released; reading stmt here also compiles the cached statement if it was never built.
        if (statement === stmt) {
            lock.set(false)
        }
    }
}
