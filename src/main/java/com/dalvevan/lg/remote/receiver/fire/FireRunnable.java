/*
 * A Runnable that carries one of two deferred actions, chosen by the kind given to the constructor
 * and fed from two untyped slots plus a flag. Kind 0 calls
 * FireReceiverController.INSTANCE.connectMirrorSockets with the two slots read as Integers. Any
 * other kind shows a MiniPlayView for a MediaItem.
 */
package com.dalvevan.lg.remote.receiver.fire;

import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;

import remote.common.media.MediaItem;

public final class FireRunnable implements Runnable {
    public final boolean flag;
    public final Object first;
    public final Object second;
    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // For kind 0, first and second must hold Integer values, or the casts throw
                // ClassCastException when the task runs.
                FireReceiverController.INSTANCE.connectMirrorSockets((Integer) this.first, (Integer) this.second, this.flag);
                return;
            // Every kind other than 0, negatives included, takes this branch, so first must be a
            // MiniPlayView and second a MediaItem.
            default:
                MiniPlayView miniPlayView = (MiniPlayView) this.first;
                MediaItem mediaItem = (MediaItem) this.second;
                MiniPlayView.Companion companion = MiniPlayView.Companion;
                // A failure inside showMiniView is printed and dropped, so it does not reach the
                // thread or executor running this task.
                try {
                    miniPlayView.showMiniView(mediaItem, this.flag);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    public FireRunnable(int i, Object obj, Object obj2, boolean z) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.flag = z;
    }
}
