/*
 * Receives the outcome of one upload batch for an EventStore and turns it into follow-up work. On
 * success it resets the failure generation, records the uploaded ids and posts a delayed 1003. On
 * failure it raises the generation and each entry's retry count, records the ids and posts a
 * delayed 1004. Either way it asks AppLogCache.scheduleFlush for the next upload, tells the
 * optional CompositeLoader which entries finished, and counts successes under stat 2.
 */
package app.event.store;

import app.snapping.CompositeLoader;

import eventapi.BatchCallback;
import eventapi.CacheEntry;

import app.events.EventCounter;

import java.util.ArrayList;

public final class BatchWriter implements BatchCallback<CacheEntry<?>> {
    public final EventStore queue;
    /**
     * When true, the upload counts as carrying new data regardless of write times.
     */
    public final boolean forced;
    public final CompositeLoader listener;
    public BatchWriter(EventStore queue, boolean forced, CompositeLoader listener) {
        this.queue = queue;
        this.forced = forced;
        this.listener = listener;
    }

    @Override
    public final void onBatch(ArrayList<CacheEntry<?>> entries, boolean success) {
        // uploading records whether the latest upload succeeded; storeEntries reads it for its
        // threshold check.
        queue.uploading = success;
        int total = entries.size();
        // New data exists if the upload was forced or a write succeeded after lastUploadTime.
        boolean arrive = forced || queue.lastCheckTime > queue.lastUploadTime;
        if (success) {
            boolean spi = false;
            // spi notes that this success ends a run of failures, which lets scheduleFlush replace
            // a pending upload.
            if (queue.generation.get() > 0) {
                spi = true;
            }
            queue.generation.set(0);

            // 记录已上传的数据，稍后从数据库删除
            if (!entries.isEmpty()) {
                synchronized (queue.uploadedIds) {
                    for (int i = 0; i < entries.size(); i++) {
                        CacheEntry<?> entry = entries.get(i);
                        queue.uploadedIds.add(entry.getDataId());
                    }
                }
                AppLogCache cache = queue.dbConfig;
                if (!cache.uploadHandler.hasMessages(1003, queue)) {
                    // Only one 1003 per queue is kept pending, posted after getPendingFlushDelay.
                    cache.uploadHandler.sendMessageDelayed(cache.uploadHandler.obtainMessage(1003, queue), cache.config.getPendingFlushDelay());
                }
            }
            queue.dbConfig.scheduleFlush(queue, arrive, true, spi);
        } else {
            // Each failure raises generation, which scheduleDelayed multiplies into the next
            // upload delay.
            queue.generation.getAndAdd(1);

            // 记录失败的数据并增加重试次数，稍后写回数据库
            if (!entries.isEmpty()) {
                synchronized (queue.failedIds) {
                    for (int i = 0; i < entries.size(); i++) {
                        CacheEntry<?> entry = entries.get(i);
                        // The retry count is raised on the entry objects themselves before their
                        // ids are recorded.
                        entry.setRetryCount(entry.getRetryCount() + 1);
                        queue.failedIds.add(entry.getDataId());
                    }
                }
                AppLogCache cache = queue.dbConfig;
                if (!cache.uploadHandler.hasMessages(1004, queue)) {
                    cache.uploadHandler.sendMessageDelayed(cache.uploadHandler.obtainMessage(1004, queue), cache.config.getPendingFlushDelay());
                }
            }
            queue.dbConfig.scheduleFlush(queue, arrive, false, false);
        }

        if (listener != null) {
            listener.removeItems(entries, success);
        }

        if (success) {
            EventCounter statsReporter = queue.statsReporter;
            if (statsReporter != null) {
                statsReporter.addCount(2, total);
            }
        }
    }
}
