/*
 * Wraps a single request to show the mini player for a media item, so it can be posted to a thread
 * or handler and run later.
 */
package app.cast.browse;

import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;

import remote.common.media.MediaItem;

public final class MiniPlayPlayTask implements Runnable {

    public final MiniPlayView view;
    public final MediaItem item;
    public final boolean flag;

    public MiniPlayPlayTask(MiniPlayView miniPlayView, MediaItem mediaItem, boolean z) {
        this.view = miniPlayView;
        this.item = mediaItem;
        this.flag = z;
    }

    @Override
    public final void run() {
        MiniPlayView miniPlayView = this.view;
        MediaItem mediaItem = this.item;
        boolean z = this.flag;
        MiniPlayView.Companion companion = MiniPlayView.Companion;
        // Any exception from showing the view is printed and dropped here, so it does not reach
        // the thread or looper running this task.
        try {
            miniPlayView.showMiniView(mediaItem, z);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
