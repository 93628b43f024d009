/*
 * Moves one event table's rows from SQLite into uploads. loadEntries reads rows by priority,
 * decodes them into entries and hands them to tableConfig in batches, while uploadPending sends a
 * copy of the in-memory entries list. The shared inFlightIds set coordinates the two paths. An id
 * is claimed before its entry reaches uploadBatch, and incrementRetryCount or deleteEntries
 * release it again; a row that fails to decode releases it too. Both upload paths skip ids already
 * in the set. Database failures are never thrown; when statsReporter exists, they are counted
 * under fixed codes.
 */
package app.event.store;

import app.snapping.CompositeLoader;
import app.cache.room.RandomSampler;
import logapi.CacheEntry;
import logapi.EventTableConfig;
import logapi.StatsConfig;
import logapi.Cipher2;
import app.events.EventCounter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventStore<T extends CacheEntry<?>> {
    public final AppLogCache dbConfig;
    public final EventTableConfig<T> tableConfig;
    public EventCounter statsReporter;
    public final ArrayList<T> entries = new ArrayList<>();
    public SQLiteStatement statement;
    /**
     * These are ids of rows handed to an upload and not yet released. The set is guarded by
     * synchronizing on itself, and uploadPending and loadEntries both check it to skip duplicates.
     */
    public final HashSet<String> inFlightIds = new HashSet<>();
    public final HashSet<String> skippedIds = new HashSet<>();
    /**
     * deleteIds and retryIds are drained the same way: deleteEntries and incrementRetryCount copy
     * and clear each under its own lock before doing database work, so ids added meanwhile wait
     * for the next call.
     */
    public final HashSet<String> deleteIds = new HashSet<>();
    public final HashSet<String> retryIds = new HashSet<>();
    public final AtomicInteger queryCounter = new AtomicInteger(0);
    public volatile AtomicInteger generation = new AtomicInteger(0);
    public volatile long lastUploadTime;
    public volatile long lastCheckTime;
    public volatile boolean uploading;

    public EventStore(AppLogCache appLogCache, EventTableConfig<T> cfg) {
        this.dbConfig = appLogCache;
        this.tableConfig = cfg;
        // A statsReporter is created only when cfg.yo() is true and cfg.fi() returns a config;
        // every failure counter below is skipped when it is null.
        if (cfg.yo()) {
            StatsConfig statsConfig = cfg.fi();
            if (statsConfig != null) {
                this.statsReporter = new EventCounter(appLogCache, cfg.ct(), statsConfig);
            }
        }
        if (appLogCache.config.fi() >= cfg.kgy()) {
            cfg.toString();
        }
    }

    public final void uploadPending() {
        // The entries list is copied, not drained, so its contents stay for later calls; the copy
        // is sized up front.
        ArrayList<T> entries = new ArrayList<>(this.entries.size());
        synchronized (this.entries) {
            int size = this.entries.size();
            for (int i = 0; i < size; i++) {
                T t = this.entries.get(i);
                entries.add(t);
                t.noq();
            }
        }
        // Entries whose noq() key is already in flight are dropped from this batch, and the rest
        // are claimed under the same lock, so two overlapping calls cannot both send one key.
        synchronized (this.inFlightIds) {
            Iterator<T> it = entries.iterator();
            while (it.hasNext()) {
                T t = it.next();
                if (this.inFlightIds.contains(t.noq())) {
                    t.toString();
                    it.remove();
                } else {
                    this.inFlightIds.add(t.noq());
                }
            }
        }
        entries.size();
        if (entries.isEmpty()) {
            return;
        }
        // Here false is passed as the flag, unlike full batches in loadEntries, and a
        // CompositeLoader wrapping this store goes with the callback.
        uploadBatch(entries, false, new CompositeLoader(this));
    }

    public final void incrementRetryCount(DatabaseProvider provider) {
        ArrayList<String> arrayList;
        // Taking the snapshot and clearing it under the lock keeps the SQL work outside that lock.
        synchronized (this.retryIds) {
            arrayList = new ArrayList<>(this.retryIds);
            this.retryIds.clear();
        }
        try {
            SQLiteDatabase writableDatabase = provider.getWritableDatabase();
            // The code builds one placeholder per id, so three ids give "(?,?,?)", and binds the
            // ids as arguments rather than splicing them into the SQL text.
            StringBuilder sb = new StringBuilder("(");
            String[] strArr = new String[arrayList.size()];
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                strArr[i2] = (String) arrayList.get(i2);
                if (i2 > 0) {
                    sb.append(",");
                }
                sb.append("?");
            }
            StringBuilder append = sb.append(")");
            writableDatabase.execSQL("UPDATE " + this.tableConfig.ct() + " SET upload_retry_count = upload_retry_count+1 WHERE data_id IN " + ((Object) append), strArr);
            arrayList.size();
        } catch (Throwable e) {
            EventCounter eventCounter = this.statsReporter;
            if (eventCounter != null) {
                eventCounter.addCount(10000, 1);
            }
        }
        // Ids are released whether or not the update succeeded, so a later loadEntries can pick
        // those rows up again.
        synchronized (this.inFlightIds) {
            Iterator<String> it = arrayList.iterator();
            while (it.hasNext()) {
                this.inFlightIds.remove(it.next());
            }
        }
    }

    public final void uploadBatch(ArrayList<T> arrayList, boolean z, CompositeLoader loader) {
        arrayList.size();
        // elapsedRealtime gives monotonic milliseconds since boot, so lastUploadTime is unaffected
        // by wall-clock changes.
        this.lastUploadTime = SystemClock.elapsedRealtime();
        this.tableConfig.kgy(arrayList, new UploadCallback(this, z, loader));
    }

    public final void loadEntries(DatabaseProvider provider, int maxBatches) {
        this.queryCounter.set(0);
        Cursor cursor = null;
        try {
            SQLiteDatabase readableDatabase = provider.getReadableDatabase();
            float f = this.tableConfig.rz();
            // The batch size is the sampler's size scaled by rz() and truncated. For example, 200
            // * 0.25 gives 50, but 200 * 0.004 gives 0.8, which truncates to 0, so the fallback of
            // 100 is used.
            int i = (int) (RandomSampler.getBatchSize(true) * f);
            if (i <= 0) {
                i = 100;
            }
            String selection;
            String[] selectionArgs;
            // Rows that are already being uploaded are left out of the query.
            if (!this.inFlightIds.isEmpty()) {
                StringBuilder sb = new StringBuilder("data_id NOT IN (");
                ArrayList<String> ids = new ArrayList<>();
                synchronized (this.inFlightIds) {
                    for (String id : this.inFlightIds) {
                        if (!ids.isEmpty()) {
                            sb.append(",");
                        }
                        sb.append("?");
                        ids.add(id);
                        // At most i ids go into NOT IN, which keeps the bound-argument count
                        // limited; in-flight ids beyond that can still come back from the query
                        // and are filtered in the row loop.
                        if (ids.size() >= i) {
                            break;
                        }
                    }
                }
                selection = sb.append(")").toString();
                selectionArgs = ids.toArray(new String[0]);
                Arrays.toString(selectionArgs);
            } else {
                selection = null;
                selectionArgs = null;
            }
            // Rows of highest priority, newest first, lead the result. The limit allows twice the
            // rows the batches need: i = 50 and maxBatches = 3 give LIMIT 300, leaving room for
            // rows skipped below.
            cursor = readableDatabase.query(this.tableConfig.ct(), null, selection, selectionArgs, null, null, "priority DESC, create_time DESC", String.valueOf(i * maxBatches * 2));
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("data");
                int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("data_id");
                int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("priority");
                int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("upload_retry_count");
                int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("cypher_type");
                ArrayList<T> arrayList2 = new ArrayList<>();
                int i2 = 0;
                // In this do-while, each continue jumps to cursor.moveToNext(), so the maxBatches
                // check is reached only right after a full batch is sent.
                do {
                    String string = null;
                    try {
                        string = cursor.getString(columnIndexOrThrow2);
                        // Checking and adding the id under one lock claims the row; a row another
                        // path already holds is skipped.
                        synchronized (this.inFlightIds) {
                            if (this.inFlightIds.contains(string)) {
                                continue;
                            }
                            this.inFlightIds.add(string);
                        }
                        byte[] blob = cursor.getBlob(columnIndexOrThrow);
                        int i3 = cursor.getInt(columnIndexOrThrow5);
                        // With a cipher set, the blob is decoded using the row's cypher_type.
                        // Results are counted as 15 or 16 for type 1 and 7 or 8 otherwise, with
                        // the lower code when a blob came back.
                        Cipher2 cipher = this.dbConfig.config.ct();
                        if (cipher != null) {
                            blob = cipher.ahm(blob, i3);
                            EventCounter eventCounter2 = this.statsReporter;
                            if (eventCounter2 != null) {
                                if (i3 == 1) {
                                    eventCounter2.addCount(blob != null ? 15 : 16, 1);
                                } else {
                                    eventCounter2.addCount(blob != null ? 7 : 8, 1);
                                }
                            }
                        }
                        // A row that decodes to null, or that tableConfig cannot turn into an
                        // entry, is released from inFlightIds so a later load can try it again.
                        if (blob == null) {
                            synchronized (this.inFlightIds) {
                                this.inFlightIds.remove(string);
                            }
                            continue;
                        }
                        T entry = this.tableConfig.kgy(string, blob, cursor.getInt(columnIndexOrThrow3), cursor.getInt(columnIndexOrThrow4));
                        if (entry == null) {
                            synchronized (this.inFlightIds) {
                                this.inFlightIds.remove(string);
                            }
                            continue;
                        }
                        arrayList2.add(entry);
                        // The loop moves on until the batch holds i entries; a full batch is then
                        // sent with the flag true and a fresh list is started.
                        if (arrayList2.size() < i) {
                            continue;
                        }
                        uploadBatch(arrayList2, true, null);
                        i2++;
                        arrayList2 = new ArrayList<>();
                    } catch (Exception e) {
                        if (string != null) {
                            synchronized (this.inFlightIds) {
                                this.inFlightIds.remove(string);
                            }
                        }
                        EventCounter eventCounter3 = this.statsReporter;
                        if (eventCounter3 != null) {
                            eventCounter3.addCount(11, 1);
                        }
                        continue;
                    }
                    if (i2 >= maxBatches) {
                        break;
                    }
                } while (cursor.moveToNext());
                // A leftover partial batch goes out with the flag false; after a maxBatches break
                // this list is the fresh empty one, so nothing extra is sent.
                if (!arrayList2.isEmpty()) {
                    uploadBatch(arrayList2, false, null);
                }
            }
        } catch (Throwable e) {
            EventCounter eventCounter = this.statsReporter;
            if (eventCounter != null) {
                eventCounter.addCount(10005, 1);
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public final void deleteEntries(DatabaseProvider provider) {
        ArrayList<String> arrayList;
        SQLiteDatabase database = null;
        synchronized (this.deleteIds) {
            arrayList = new ArrayList<>(this.deleteIds);
            this.deleteIds.clear();
        }
        try {
            database = provider.getWritableDatabase();
            // The delete runs in a transaction. endTransaction in finally commits only if
            // setTransactionSuccessful was reached; otherwise the delete is rolled back.
            database.beginTransaction();
            HashSet<String> hashSet = new HashSet<>();
            StringBuilder sb = new StringBuilder("(");
            String[] strArr = new String[arrayList.size()];
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                strArr[i2] = arrayList.get(i2);
                if (i2 > 0) {
                    sb.append(",");
                }
                sb.append("?");
            }
            StringBuilder append = sb.append(")");
            // This uses the same placeholder scheme as incrementRetryCount, with the ids bound as
            // arguments.
            if (database.delete(this.tableConfig.ct(), "data_id in " + ((Object) append), strArr) == 0) {
                hashSet.addAll(arrayList);
            }
            database.setTransactionSuccessful();
            arrayList.size();
            hashSet.size();
            hashSet.size();
        } catch (Throwable e) {
            // Failures are counted as 10001.
            EventCounter eventCounter = this.statsReporter;
            if (eventCounter != null) {
                eventCounter.addCount(10001, 1);
            }
        } finally {
            if (database != null) {
                try {
                    if (database.inTransaction()) {
                        database.endTransaction();
                    }
                } catch (Exception ignored) {
                }
            }
        }
        // As with retries, ids are released even when the delete failed.
        synchronized (this.inFlightIds) {
            Iterator<String> it = arrayList.iterator();
            while (it.hasNext()) {
                this.inFlightIds.remove(it.next());
            }
        }
    }

    /**
     * Returns the table's count(*), or 0 when the query fails (counted as 10007) or yields no row.
     */
    public final int countEntries(DatabaseProvider provider) {
        int i = 0;
        Cursor cursor = null;
        try {
            cursor = provider.getReadableDatabase().query(this.tableConfig.ct(), new String[]{"count(*)"}, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
        } catch (Throwable e) {
            EventCounter eventCounter = this.statsReporter;
            if (eventCounter != null) {
                eventCounter.addCount(10007, 1);
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        return i;
    }
}
