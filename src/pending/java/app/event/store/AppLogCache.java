/*
 * Buffers cache entries in per-type in-memory queues, writes them to SQLite in batches on a store
 * thread, and drives uploads, deletions and retry bookkeeping on an upload thread. Entries arrive
 * through enqueue, which runs addItem on an executor. addItem decides whether to write now, post a
 * delayed write (message 1001), or also send the entry directly. storeEntries persists a snapshot
 * of a queue and may then post an upload (message 1002). The upload outcome comes back through
 * BatchWriter into scheduleFlush and scheduleDelayed. Both handler threads share handleMessage,
 * and the first uploads are scheduled only once cleanExpired runs after both handlers exist.
 */
package app.event.store;

import app.util.SdkHelpers;

import app.snapping.CompositeLoader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.cache.room.RandomSampler;
import app.events.EventCounter;
import eventexecutor.ExecutorHolder;
import eventexecutor.RejectPolicy;
import eventapi.CacheEntry;
import eventapi.CacheHost;
import eventapi.Cipher2;
import eventapi.DatabaseConfig;
import eventapi.EventTableConfig;
import eventapi.ExecutorProvider;

/**
 * 基于 SQLite 的事件缓存，实现 {@link CacheHost}。
 * 负责事件的持久化缓存与调度：接收事件并入队、批量写入 SQLite、
 * 定时上报、失败重试、过期清理。每种事件类型对应一个队列。
 */
public final class AppLogCache implements Handler.Callback, CacheHost {
    public final Context context;
    public final DatabaseConfig config;
    /**
     * One EventStore per configured entry class; addItem looks the key up by item.getClass()
     * exactly, so an entry of an unregistered class is dropped without error.
     */
    public final ConcurrentHashMap<Class<? extends CacheEntry>, EventStore<? extends CacheEntry>> queues = new ConcurrentHashMap<>();
    /**
     * Set on the AppLogS and AppLogU looper threads once they start, and null until then, which is
     * why several callers test for null first; volatile so other threads see the assignment.
     */
    public volatile Handler storeHandler;
    public volatile Handler uploadHandler;
    public volatile DatabaseProvider database;
    public volatile boolean initialized = false;
    /**
     * Read and written only while synchronized on this instance in cleanExpired, so the startup
     * work runs once even though both threads call it.
     */
    private boolean cleanupStarted;

    public AppLogCache(Context context, DatabaseConfig databaseConfig) {
        this.context = context;
        this.config = databaseConfig;
        databaseConfig.setInitialized(true);
        Map<Class<? extends CacheEntry>, EventTableConfig> queueConfigs = databaseConfig.getTableConfigs();
        for (Map.Entry<Class<? extends CacheEntry>, EventTableConfig> entry : queueConfigs.entrySet()) {
            Class<? extends CacheEntry> entryType = entry.getKey();
            EventTableConfig entryConfig = entry.getValue();
            // Raw EventStore keeps the map's wildcard value type assignable; each store receives
            // this cache as a back-reference.
            EventStore queue = new EventStore(this, entryConfig);
            queues.put(entryType, queue);
        }
        // Writes (message 1001) run on this thread's looper; each thread calls cleanExpired after
        // publishing its handler, and only the call that finds both handlers set does the work.
        new HandlerThread("AppLogS") {
            @Override
            public final void onLooperPrepared() {
                storeHandler = new Handler(getLooper(), AppLogCache.this);
                cleanExpired(AppLogCache.this);
            }
        }.start();
        // Uploads, deletes and retry-count updates (messages 1002 to 1004) are posted to this
        // thread's handler.
        new HandlerThread("AppLogU") {
            @Override
            public final void onLooperPrepared() {
                uploadHandler = new Handler(getLooper(), AppLogCache.this);
                cleanExpired(AppLogCache.this);
            }
        }.start();
    }

    /**
     * 两个 handler 线程都就绪后执行：按各队列的过期时长删除旧数据，
     * 安排首次上传，并启动统计上报。
     */
    public static void cleanExpired(AppLogCache writer) {
        // 在两个子线程都创建好 handler 后再执行，确保 storeHandler/uploadHandler 均可用
        synchronized (writer) {
            // The first thread to arrive sees the other handler still null and returns; the second
            // sets the flag, so the body below runs at most once per instance.
            if (writer.uploadHandler == null || writer.storeHandler == null || writer.cleanupStarted) {
                return;
            }
            writer.cleanupStarted = true;
        }
        Collection<EventStore<? extends CacheEntry>> queueList = writer.queues.values();
        for (EventStore<? extends CacheEntry> queue : queueList) {
            // Each queue is handled in its own try, so a failure in one, such as opening the
            // database, does not stop the others from being purged and scheduled.
            try {
                DatabaseProvider database = writer.getDatabase();
                EventCounter statsReporter = queue.statsReporter;
                EventTableConfig queueConfig = queue.tableConfig;
                long expired = queueConfig.getExpireMillis();
                // Rows older than now minus expireMillis are deleted; an expiry of 86400000 ms
                // removes everything created more than a day ago, while zero or a negative value
                // disables the purge.
                if (expired > 0) {
                    try {
                        int count = database.getWritableDatabase().delete(queueConfig.getTableName(), "create_time < ?", new String[]{String.valueOf(System.currentTimeMillis() - expired)});
                        if (count > 0 && statsReporter != null) {
                            // Stat 4 counts purged rows; stat 10003 below counts a failed purge,
                            // which does not stop upload scheduling for this queue.
                            statsReporter.addCount(4, count);
                        }
                    } catch (Throwable t) {
                        if (statsReporter != null) {
                            statsReporter.addCount(10003, 1);
                        }
                    }
                }
                // Schedules the first load-and-upload with the randomized, non-immediate delay.
                writer.scheduleDelayed(queue, false);
                if (statsReporter != null) {
                    statsReporter.loadAndUpload(writer.uploadHandler.getLooper(), queue);
                }
            } catch (Exception e) {
            }
        }
        // Set only after every queue has gone through the loop.
        writer.initialized = true;
    }

    /**
     * 事件入库的公共入口：在线程池中按优先级执行写入。
     */
    public final void enqueue(final CacheEntry entry) {
        // A configured executor takes precedence; otherwise the shared pool is used.
        ExecutorProvider executorFactory = config.getExecutorProvider();
        Executor executor = executorFactory != null ? executorFactory.getExecutor() : null;
        if (executor == null) {
            // 未提供线程池时使用共享的优先级线程池
            if (ExecutorHolder.executor == null) {
                // Double-checked creation, so concurrent first calls build one pool that all
                // instances share through ExecutorHolder.
                synchronized (ExecutorHolder.class) {
                    if (ExecutorHolder.executor == null) {
                        // The PriorityBlockingQueue orders waiting tasks by
                        // PriorityTask.compareTo, so entries with a higher task priority are
                        // written first while the pool is busy.
                        ExecutorHolder.executor = new ThreadPoolExecutor(1, 2, 60L, TimeUnit.SECONDS,
                                new PriorityBlockingQueue(), new RejectPolicy());
                    }
                }
            }
            executor = ExecutorHolder.executor;
        }
        executor.execute(new PriorityTask(entry.getTaskPriority()) {
            @Override
            public final void onExecute() {
                // async is true here, so when a write is due it runs directly on this executor
                // thread rather than through storeHandler.
                addItem(entry, true);
            }
        });
    }

    /**
     * Creates the database helper once, lazily, picking EventDbOpenHelper or DefaultDbOpenHelper
     * from config; the volatile field lets the double-checked locking publish a fully built
     * object.
     */
    public final DatabaseProvider getDatabase() {
        if (database == null) {
            synchronized (this) {
                if (database == null) {
                    if (config.useEventDbHelper()) {
                        database = new EventDbOpenHelper(context, this, config);
                    } else {
                        database = new DefaultDbOpenHelper(context, this, config);
                    }
                }
            }
        }
        return database;
    }

    /**
     * 事件入队：高优先级事件可直接发送并立即写库；
     * 队列条数达到批量大小时立即写库，否则延迟写库。
     */
    public final void addItem(final CacheEntry<?> item, boolean async) {
        EventStore queue = queues.get(item.getClass());
        if (queue != null) {
            int count;
            synchronized (queue.entries) {
                // Adding and reading the size under the same lock gives a count that includes this
                // item, which the batch check below uses.
                queue.entries.add(item);
                count = queue.entries.size();
            }

            // Bit 0x2 means write the queue now and 0x4 means also send this item directly; 0x1 is
            // always set and never tested.
            int dsp = 0x1;
            EventTableConfig dspCfg = queue.tableConfig;
            if (item.getPriority() == 1) {
                dsp |= 0x2; // must dsp
                dsp |= 0x4; // must send
            } else {
                // 达到批量大小
                int maxEventsPerBulk = (int) (dspCfg.getFlushCount() * RandomSampler.randomFactor(true));
                if (maxEventsPerBulk <= 0) {
                    maxEventsPerBulk = 1;
                }
                if (count % maxEventsPerBulk == 0) {
                    dsp |= 0x2; // must dsp
                }
            }

            // Direct sending also has to be enabled in config, and getDatabase runs first so the
            // helper exists before the upload path starts.
            if ((dsp & 0x4) == 0x4 && config.isDirectSendEnabled()) {
                getDatabase();
                String itemId = item.getDataId();
                // 同一条日志同时只能存在一个发送列表
                boolean inFlight;
                // inFlightIds keeps one data id out of two direct sends at the same time; a
                // repeated id still goes through the write logic below.
                synchronized (queue.inFlightIds) {
                    if (queue.inFlightIds.contains(itemId)) {
                        inFlight = true;
                    } else {
                        inFlight = false; // 发送中设置 Flag
                        queue.inFlightIds.add(itemId);
                    }
                }
                if (!inFlight) {
                    ArrayList<CacheEntry<?>> sendItems = new ArrayList<>();
                    sendItems.add(item);
                    if (!sendItems.isEmpty()) {
                        // The item also stays in entries, so it is persisted whatever this direct
                        // upload returns.
                        queue.uploadBatch(sendItems, false, new CompositeLoader(queue));
                    }
                }
            }

            if ((dsp & 0x2) == 0x2) {
                // remove old
                if (storeHandler != null) {
                    // Any pending delayed write for this queue is cancelled because the write
                    // happens now and takes the whole queue snapshot.
                    storeHandler.removeMessages(1001, queue);
                }
                // dsp it
                if (async) {
                    // When async the write runs on the caller's thread; otherwise it is posted to
                    // the store thread.
                    storeEntries(queue);
                } else {
                    storeHandler.sendMessage(storeHandler.obtainMessage(1001, queue));
                }
            } else {
                if (storeHandler != null) {
                    // Only the first item after a write starts the timer; later items ride on the
                    // pending message, so the delay counts from the oldest unwritten item.
                    if (!storeHandler.hasMessages(1001, queue)) {
                        // send delay
                        long delay = (long) (dspCfg.getFlushDelay() * RandomSampler.randomFactor(true));
                        if (delay <= 0) {
                            delay = 100;
                        }
                        storeHandler.sendMessageDelayed(storeHandler.obtainMessage(1001, queue), delay);
                    }
                }
            }
            EventCounter statsReporter = queue.statsReporter;
            if (statsReporter != null) {
                Handler statsHandler = statsReporter.handler;
                // Keeps a single stats message (10000) pending, posted 60 s out, while items are
                // being added.
                if (statsHandler != null && !statsHandler.hasMessages(10000)) {
                    statsReporter.handler.sendEmptyMessageDelayed(10000, 60000L);
                }
            }
        }
    }

    /**
     * 上传结束后安排下一次上传。
     *
     * @param ready     是否强制上传或自上次上传后有新数据写入
     * @param cached    本次上传是否成功
     * @param cacheFull 本次成功之前是否有失败重试
     */
    public final void scheduleFlush(EventStore queue, boolean ready, boolean cached, boolean cacheFull) {
        // After a success with no new data (not forced and no write since the last upload), no
        // further upload is scheduled here.
        if (cached && !ready) {
            return;
        }
        // After a success that ended a run of failures, any pending upload is replaced so the
        // backlog goes out at once; in every other case an already pending upload is kept.
        if (cached && cacheFull) {
        } else if (uploadHandler.hasMessages(1002, queue)) {
            // 已有待执行的上传，不再重复安排
            return;
        }
        // The upload is immediate only after a success with new data; after a failure it takes the
        // backoff in scheduleDelayed.
        scheduleDelayed(queue, cached && ready);
    }

    public final void scheduleDelayed(EventStore queue, boolean immediate) {
        EventTableConfig queueConfig = queue.tableConfig;
        long delay = 0;
        if (!immediate) {
            long maxFlushSecond = queueConfig.getUploadInterval(); // max
            // If randomFactor(false) returned 0.8, an upload interval of 30000 ms would give 24000
            // ms.
            delay = (long) (maxFlushSecond * RandomSampler.randomFactor(false)); // min

            // 延迟上限取两个间隔中较大者
            long startInterval = queueConfig.getMaxUploadInterval();
            if (startInterval < maxFlushSecond) {
                startInterval = maxFlushSecond;
            }

            // A zero, negative or over-cap delay falls back to 15000 ms.
            if (delay <= 0 || delay > startInterval) {
                delay = 15000L;
            }

            // 连续失败时按失败次数放大延迟，但不超过上限
            if (queue.generation.get() != 0) {
                delay = Math.min(startInterval,
                        queue.generation.get() * delay);
            }
        }

        // Removing first keeps at most one pending upload message per queue.
        uploadHandler.removeMessages(1002, queue);
        uploadHandler.sendMessageDelayed(uploadHandler.obtainMessage(1002, queue), delay);
    }

    public final void storeEntries(EventStore queue) {
        // The unlocked size check is only a fast exit; the snapshot is taken under the lock below.
        if (queue.entries.size() == 0) {
            return;
        }
        DatabaseConfig config = this.config;
        List<CacheEntry> entries;
        DatabaseProvider database = getDatabase();

        synchronized (queue.entries) {
            // Copying under the lock lets new items keep arriving during the database work; only
            // this snapshot is removed later.
            entries = new ArrayList<>(queue.entries);

        }

        boolean success;
        if (entries.isEmpty()) {
            success = false;
        } else {
            SQLiteDatabase db = null;
            try {
                db = database.getWritableDatabase();
                db.beginTransaction();
                // The compiled insert is cached on the queue and reused for later batches.
                if (queue.stmt == null) {
                    queue.stmt = db.compileStatement("INSERT OR REPLACE INTO "
                            + queue.tableConfig.getTableName()
                            + "(data_id,data,priority,upload_retry_count,create_time,cypher_type) VALUES (?,?,?,?,?,?)");
                }
                for (int i = 0, size = entries.size(); i < size; i++) {
                    CacheEntry entry;
                    // Failures are caught per entry, counted as stat 12 and skipped, so one bad
                    // entry does not roll back the batch.
                    try {
                        entry = entries.get(i);
                        byte[] data = entry.getData();
                        // Entries with no payload are counted as stat 9 and not inserted, yet they
                        // leave the queue on success along with the rest of the snapshot.
                        if (data == null || data.length == 0) {
                            if (queue.statsReporter != null) {
                                queue.statsReporter.addCount(9, 1);
                            }
                            continue;
                        }
                        // -1 表示未加密
                        int cypherType = -1;
                        Cipher2 cipher2 = config.getCipher();
                        if (cipher2 != null) {
                            cypherType = config.getCypherType();
                            byte[] encryptData = cipher2.encrypt(data, cypherType);
                            // When encryption returns null the plain data is stored with type -1;
                            // cipher type 1 reports stats 14 and 13 for failure and success, other
                            // types report 6 and 5.
                            if (encryptData == null) {
                                if (queue.statsReporter != null) {
                                    if (cypherType == 1) {
                                        queue.statsReporter.addCount(14, 1);
                                    } else {
                                        queue.statsReporter.addCount(6, 1);
                                    }
                                }
                                cypherType = -1;
                            } else {
                                data = encryptData;
                                if (queue.statsReporter != null) {
                                    if (cypherType == 1) {
                                        queue.statsReporter.addCount(13, 1);
                                    } else {
                                        queue.statsReporter.addCount(5, 1);
                                    }
                                }
                            }
                        }
                        queue.stmt.clearBindings();
                        queue.stmt.bindString(1, entry.getDataId());
                        queue.stmt.bindBlob(2, data);
                        queue.stmt.bindLong(3, entry.getPriority());
                        queue.stmt.bindLong(4, entry.getRetryCount());
                        queue.stmt.bindLong(5, entry.getCreateTime());
                        queue.stmt.bindLong(6, (long) cypherType);
                        queue.stmt.executeInsert();
                    } catch (Exception ex) {
                        if (queue.statsReporter != null) {
                            queue.statsReporter.addCount(12, 1);
                        }
                    }
                }
                // Commits even when some entries were skipped.
                db.setTransactionSuccessful();
                success = true;
            } catch (SQLiteFullException sqe) {
                success = false;
                if (queue.statsReporter != null) {
                    queue.statsReporter.addCount(10006, 1);
                }
            } catch (Throwable t) {
                success = false;
                if (queue.statsReporter != null) {
                    queue.statsReporter.addCount(10004, 1);
                }
            } finally {
                try {
                    // Ending without setTransactionSuccessful rolls the whole batch back.
                    if (db != null && db.inTransaction()) {
                        db.endTransaction();
                    }
                } catch (Exception e) {
                }
            }
            if (success) {
                // lastCheckTime marks the last successful write; BatchWriter compares it with
                // lastUploadTime to decide whether new data arrived since the last upload.
                queue.lastCheckTime = SystemClock.elapsedRealtime();
                // queryCounter accumulates written entries for the upload threshold check below.
                queue.queryCounter.addAndGet(entries.size());
                synchronized (queue.entries) {
                    // removeAll drops only the snapshot's entries, matched by equals, so items
                    // added during the write stay queued.
                    queue.entries.removeAll(entries);
                }

                // 删除数据库中的数据
                if (!queue.retryIds.isEmpty()) {
                    Set<String> ids;
                    Set<String> deleteFails;
                    synchronized (queue.retryIds) {
                        ids = new HashSet<>(queue.retryIds);
                        queue.retryIds.clear();
                    }

                    db = null;
                    try {
                        db = database.getWritableDatabase();
                        db.beginTransaction();
                        deleteFails = new HashSet<>();
                        for (String id : ids) {
                            if (db.delete(queue.tableConfig.getTableName(), "data_id = ?", new String[]{id}) == 0) {
                                deleteFails.add(id);
                            }
                        }
                        db.setTransactionSuccessful();
                        synchronized (queue.retryIds) {
                            queue.retryIds.addAll(deleteFails);
                        }
                    } catch (Throwable t) {
                        synchronized (queue.retryIds) {
                            queue.retryIds.addAll(ids);
                        }
                        if (queue.statsReporter != null) {
                            queue.statsReporter.addCount(10002, 1);
                        }
                    } finally {
                        try {
                            if (db != null && db.inTransaction()) {
                                db.endTransaction();
                            }
                        } catch (Exception ex) {
                        }
                    }
                }
            }
        }

        if (uploadHandler != null) {
            boolean delayUpload = false;
            boolean immediate = false;
            if (success) {
                // 没有待执行的上传且没有发送中的数据时安排上传
                if (!uploadHandler.hasMessages(1002, queue) && queue.inFlightIds.isEmpty()) {
                    delayUpload = true;
                }
                // 上次上传成功且累计写入达到阈值时立即上传
                if (!delayUpload && queue.uploading && queue.queryCounter.get() >= queue.tableConfig.getUploadCountThreshold()) {
                    delayUpload = true;
                    immediate = true;
                }

                if (delayUpload) {
                    scheduleDelayed(queue, immediate);
                }
            } else {
                // A failed write schedules no upload; the queue's clearPending runs instead.
                getDatabase();
                queue.clearPending();
            }
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // While the SDK is disabled, every message is consumed without doing any work.
        if (!SdkHelpers.enabled) {
            return true;
        }
        try {
            // Both handler threads route here; 1001 is posted to storeHandler and 1002 to 1004 to
            // uploadHandler, and each case runs on the thread that received it.
            switch (msg.what) {
                case 1001: // 写入数据库
                    storeEntries((EventStore) msg.obj);
                    break;
                case 1002: // 加载并上传
                    EventStore queue = (EventStore) msg.obj;
                    queue.loadEntries(getDatabase(), config.getLoadLimit());
                    break;
                case 1003: // 删除已上传数据
                    queue = (EventStore) msg.obj;
                    queue.deleteEntries(getDatabase());
                    break;
                case 1004: // 更新失败重试次数
                    queue = (EventStore) msg.obj;
                    queue.incrementRetryCount(getDatabase());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
        // Returning true marks every message handled, and exceptions are swallowed so a failing
        // task does not end the handler thread.
        return true;
    }

    /**
     * Runnable that carries a priority for ordering in the executor's PriorityBlockingQueue.
     */
    public abstract static class PriorityTask implements Runnable, Comparable {
        public final int priority;

        public PriorityTask(int priority) {
            this.priority = priority;
        }

        @Override
        public final int compareTo(Object o) {
            // Reversed comparison: a task with priority 5 compares below one with priority 1, so
            // higher priorities reach the head of the queue first.
            return ((PriorityTask) o).priority - priority;
        }

        @Override
        public final void run() {
            onExecute();
        }

        public abstract void onExecute();
    }
}
