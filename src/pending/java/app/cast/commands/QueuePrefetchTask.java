/*
 * Timer step that turns the queue's pending OooO0oo collection into one request, stores that
 * request's result on the queue and then empties the collection.
 */
package app.cast.commands;

import com.google.android.gms.cast.framework.media.MediaQueue;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.zzp;
import com.google.android.gms.cast.internal.CastUtils;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.internal.Preconditions;

import java.util.TimerTask;

public final class QueuePrefetchTask extends TimerTask {
    public final MediaQueue queue;

    public QueuePrefetchTask(MediaQueue queue) {
        this.queue = queue;
    }

    @Override
    public final void run() {
        MediaQueue q = this.queue;
        // The task returns here when nothing is pending, when OooOO0O already holds a result, or
        // when OooO0O0 is zero, so a second request is not started while one is stored.
        if (q.OooO0oo.isEmpty() || q.OooOO0O != null || q.OooO0O0 == 0) {
            return;
        }
        int[] items = CastUtils.OooO0o(q.OooO0oo);
        RemoteMediaClient client = q.OooO0OO;
        Preconditions.OooO0Oo("Must be called from the main thread.");
        BasePendingResult future;
        if (!client.Oooo00O()) {
            // If Oooo00O fails, the result of OooOo is stored instead, and the same zzp callback
            // is attached on both paths.
            future = RemoteMediaClient.OooOo();
        } else {
            QueueGetItemsCommand cmd = new QueueGetItemsCommand(client, items);
            RemoteMediaClient.Oooo00o(cmd);
            future = cmd;
        }
        q.OooOO0O = future;
        future.OooO0oO(new zzp(q));
        // The collection is cleared only after the copy into items, so the ids that were sent are
        // kept there.
        q.OooO0oo.clear();
    }
}
