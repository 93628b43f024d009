/*
 * In-memory list of id/token pairs, mirrored to a Room database. init must run before any other
 * call because it sets db. It builds the database file "token.db" and starts a thread that merges
 * the stored rows into the list. add writes through to the DAO and updates the list under the
 * object's monitor. getToken reads only the list, so stored tokens show up there only after the
 * loader thread finishes. clearAll empties the table first, then the list.
 */
package com.common.impl.amazon.https

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.Room
import java.util.concurrent.CopyOnWriteArrayList

object TokenCache {

    /**
     * Guards init so the database is built once; it is set just after the loader thread starts,
     * not when loading ends.
     */
    private var initialized = false
    /**
     * CopyOnWriteArrayList lets getToken iterate without locking while add or the loader thread
     * modify the list.
     */
    private var cacheData = CopyOnWriteArrayList<TokenData>()
    private lateinit var db: TokenDatabase

    /**
     * Equality and hash use both fields, and token is mutable, so add changes an existing entry's
     * hash when it reassigns token.
     */
    class TokenData(
        val id:String,
        var token:String
    ) {
        override fun toString(): String {
            return "TokenData(id=$id, token=$token)"
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + token.hashCode()
            return result
        }

        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            if (obj !is TokenData) {
                return false
            }
            if (this.id != obj.id) {
                return false
            }
            return this.token == obj.token
        }
    }

    interface TokenDao {
        fun insert(tokenData: TokenData)

        fun deleteAll()

        fun getAll(): ArrayList<TokenData>
    }

    /**
     * Runs on the calling thread; init calls it only from its background thread.
     */
    private fun getAll() : ArrayList<TokenData> = db.dao.value.getAll()

    @Synchronized
    fun add(id: String, token: String) {
        var tokenData: TokenData? = null
        // Both add and the loader skip ids already present, so at most one entry matches.
        for (it in cacheData) {
            if (it.id == id) {
                tokenData = it
            }
        }
        if(tokenData != null) {
            tokenData.token = token
            // Both branches insert; with id as the table's primary key, the stored row for that id
            // is expected to carry the new token.
            db.dao.value.insert(tokenData)
        } else {
            tokenData = TokenData(id, token)
            db.dao.value.insert(tokenData)
            cacheData.add(tokenData)
        }
    }

    abstract class TokenDatabase: RoomDatabase() {
        // DAO resolved once, on first use
        val dao: Lazy<TokenDao> = lazy { tokenDao() }

        abstract fun tokenDao(): TokenDao
    }

    fun clearAll() {
        db.dao.value.deleteAll()
        cacheData.clear()
    }

    /**
     * Lock-free scan of the list; returns an empty string when no entry has this id.
     */
    fun getToken(id: String): String {
        for (it in cacheData) {
            if (it.id == id) {
                return it.token
            }
        }
        return ""
    }

    fun init(context: Context) {
        if(!initialized) {
            db = Room.databaseBuilder(context, TokenDatabase::class.java, "token.db").build()
            Thread {
                val loaded = getAll()
                // Locks the same monitor as @Synchronized add, so the merge and add never
                // interleave. A stored row is skipped if add already cached its id, so newer
                // in-memory tokens win.
                synchronized(TokenCache) { loaded.forEach { d -> if (cacheData.none { it.id == d.id }) cacheData.add(d) } }
            }.start()
            initialized = true
        }
    }
}
