/*
 * LRU cache of up to 20 queue items keyed by Integer; keys pushed out to make room are recorded in
 * the queue's OooO0oO collection.
 */
package app.cast.commands;

import android.util.LruCache;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.media.MediaQueue;
import com.google.android.gms.common.internal.Preconditions;

public final class QueueItemCache extends LruCache<Integer, MediaQueueItem> {
    public final MediaQueue queue;

    public QueueItemCache(MediaQueue queue) {
        super(20);
        this.queue = queue;
    }

    @Override
    public final void entryRemoved(boolean evicted, Integer key, MediaQueueItem oldItem, MediaQueueItem newItem) {
        // Only evictions are recorded; an explicit remove, or a put that replaces a key, also
        // calls entryRemoved but with evicted false, and is ignored.
        if (evicted) {
            MediaQueue mq = this.queue;
            Preconditions.checkNotNull(mq.OooO0oO);
            mq.OooO0oO.add(key);
        }
    }
}
