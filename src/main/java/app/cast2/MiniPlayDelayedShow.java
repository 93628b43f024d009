/*
 * Deferred mini-player launcher: invoking it returns Unit at once and schedules a FireRunnable of
 * kind 1 on the shared main handler, carrying the stored view, item and flag.
 */
package app.cast2;

import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;
import com.dalvevan.lg.remote.receiver.fire.FireRunnable;

import remote.common.media.MediaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import util.MainHandler;

public final class MiniPlayDelayedShow implements Function0 {
    public final MiniPlayView view;
    public final MediaItem item;
    public final boolean enabled;

    public MiniPlayDelayedShow(MiniPlayView view, MediaItem item, boolean enabled) {
        this.view = view;
        this.item = item;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        FireRunnable task = new FireRunnable(1, view, item, enabled);
        // The task runs 200 ms after invoke returns, not during the call.
        MainHandler.INSTANCE.getHandler().postDelayed(task, 200L);
        return Unit.INSTANCE;
    }
}
