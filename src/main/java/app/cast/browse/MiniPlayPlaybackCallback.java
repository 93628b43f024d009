/*
 * Receives the boolean outcome of a preflight check and hands it, with the activity, view, device,
 * item and flag captured at construction, to a MiniPlayPreflightTask posted to the main thread.
 * The callback itself does no view work, so it may be invoked from any thread.
 */
package app.cast.browse;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import app.ui4.MainThread;

import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;

import device.model.DeviceItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import remote.common.media.MediaItem;

public final class MiniPlayPlaybackCallback implements Function1 {

    public final FragmentActivity activity;
    public final MiniPlayView view;
    public final DeviceItem device;
    public final MediaItem item;
    public final boolean flag;

    public MiniPlayPlaybackCallback(FragmentActivity fragmentActivity, MiniPlayView miniPlayView, DeviceItem deviceItem, MediaItem mediaItem, boolean z) {
        this.activity = fragmentActivity;
        this.view = miniPlayView;
        this.device = deviceItem;
        this.item = mediaItem;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean; any other type throws ClassCastException before anything
        // is posted.
        boolean z = ((Boolean) obj).booleanValue();
        MiniPlayView.Companion companion = MiniPlayView.Companion;
        Handler handler = MainThread.mainHandler;
        MainThread.INSTANCE.runOnMainThread(new MiniPlayPreflightTask(this.activity, z, this.view, this.device, this.item, this.flag));
        // Unit is returned because the caller treats this as a Kotlin function with no result.
        return Unit.INSTANCE;
    }
}
