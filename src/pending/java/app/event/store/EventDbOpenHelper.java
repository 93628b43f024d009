/*
 * Extends the kgy helper base to describe the event database: a fixed name, version 2, a
 * per-session table name and the encryption flag from DatabaseConfig. Its hooks create the tables
 * of each registered EventStore, relax syncing under write-ahead logging, and add the cypher_type
 * column when the version argument is below 2. The DatabaseProvider methods delegate to the handle
 * returned by yo().
 */
package app.event.store;

import logsession.SessionIdProvider;
import logapi.CacheEntry;
import logapi.DatabaseConfig;
import textutil.StringBuilders;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.component.uq.kgy;

import java.util.concurrent.ConcurrentHashMap;

public final class EventDbOpenHelper extends kgy implements DatabaseProvider {
    private static final String NAME = "AppLoggerDBOpenHelperV2";
    private static final int VERSION = 2;
    public final boolean encrypted;
    public final ConcurrentHashMap<Class<? extends CacheEntry>, EventStore<? extends CacheEntry>> dbCaches;
    public final String tableName;

    public EventDbOpenHelper(Context context, AppLogCache appLogCache, DatabaseConfig databaseConfig) {
        super(context);
        String s = databaseConfig.uq();
        int state = EventTables.state;
        // The name is "events_", the config's uq() value, "_" and the session id, so each session
        // id gives a separate name; ahm() and rz() both return it.
        this.tableName = StringBuilders.of("events_".concat(String.valueOf(s)), "_").append(SessionIdProvider.getId()).toString();
        this.encrypted = databaseConfig.yo();
        // This holds the same map instance as appLogCache.queues, not a copy, so the hooks below
        // see every store registered there at the time they run.
        this.dbCaches = appLogCache.queues;
    }

    @Override
    public final String ahm() {
        return this.tableName;
    }

    @Override
    public final String rz() {
        return this.tableName;
    }

    @Override
    public final boolean ct() {
        return this.encrypted;
    }

    @Override
    public final String kgy() {
        return NAME;
    }

    @Override
    public final int uq() {
        return VERSION;
    }

    @Override
    public final void ahm(SQLiteDatabase database) {
        ConcurrentHashMap<Class<? extends CacheEntry>, EventStore<? extends CacheEntry>> concurrentHashMap = this.dbCaches;
        EventTables.createTables(database, concurrentHashMap);
    }

    @Override
    public final void kgy(SQLiteDatabase database) {
        int state = EventTables.state;
        try {
            // Relaxed synchronous mode is applied only under write-ahead logging, and any failure
            // is swallowed so opening goes on with the default mode.
            if (database.isWriteAheadLoggingEnabled()) {
                database.execSQL("PRAGMA synchronous = NORMAL;");
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void kgy(SQLiteDatabase database, int i, int i2) {
        // When the first int argument is below 2, each registered store's table gets a cypher_type
        // INTEGER column defaulting to 0, so older rows read as type 0 in loadEntries.
        if (i < 2) {
            for (EventStore<?> eventStore : this.dbCaches.values()) {
                database.execSQL("ALTER TABLE " + ((EventStore) eventStore).tableConfig.ct() + " ADD COLUMN cypher_type INTEGER DEFAULT 0;");
            }
        }
    }

    @Override
    public final SQLiteDatabase getReadableDatabase() {
        return yo().getReadableDatabase();
    }

    @Override
    public final SQLiteDatabase getWritableDatabase() {
        return yo().getWritableDatabase();
    }
}
