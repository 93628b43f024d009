/*
 * Function1 that takes the preflight Boolean, wraps it with the stored activity, view, device,
 * item and flag into a MiniPlayHideTask, and hands that task to MainThread.post; it returns Unit.
 */
package app.cast2;

import androidx.fragment.app.FragmentActivity;

import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;

import remote.common.media.MediaItem;

import kotlin.Unit;
import app.device.DeviceItem;
import kotlin.jvm.functions.Function1;
import logging.MainThread;

public final class MiniPlayShowAction implements Function1 {
    public final FragmentActivity activity;
    public final MiniPlayView view;
    public final DeviceItem device;
    public final MediaItem item;
    public final boolean enabled;

    public MiniPlayShowAction(FragmentActivity activity, MiniPlayView view, DeviceItem device, MediaItem item, boolean enabled) {
        this.activity = activity;
        this.view = view;
        this.device = device;
        this.item = item;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p0) {
        // A null argument fails on unboxing before anything is posted.
        invokeImpl((Boolean) p0);
        return Unit.INSTANCE;
    }

    private final void invokeImpl(boolean passed) {
        // The Boolean becomes the task's preflightPassed, so true leads to playback and false to
        // the failure path.
        MainThread.post(new MiniPlayHideTask(activity, passed, view, device, item, enabled));
    }
}
