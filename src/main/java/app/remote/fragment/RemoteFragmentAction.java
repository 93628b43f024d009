/*
 * Callback run as a Kotlin Function0: it resolves the still-active activity from weak references
 * and the fragment, then shows the paywall before disconnecting any connected device.
 */
package app.remote.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.cast.devices.ConnectedDeviceHolder;
import app.tasks.ConnectionManager;

import com.dalvevan.lg.remote.infra.util.PremiumGate;
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment;

import device.model.DeviceItem;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows the paywall for the fragment's activity and disconnects the connected device, if any.
 */
public final class RemoteFragmentAction implements Function0<Unit> {
    /**
     * Held weakly, so this callback does not by itself keep the activity or view from being
     * collected.
     */
    public final WeakReference<FragmentActivity> activityRef;
    public final WeakReference<View> fragmentRef;
    public final RemoteFragment fragment;

    public RemoteFragmentAction(WeakReference<FragmentActivity> weakReference, WeakReference<View> weakReference2, RemoteFragment remoteFragment) {
        this.activityRef = weakReference;
        this.fragmentRef = weakReference2;
        this.fragment = remoteFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        FragmentActivity activity = RemoteFragment.activeActivity(this.activityRef, this.fragmentRef, this.fragment);
        // If activeActivity finds no usable activity, nothing happens: no paywall and no
        // disconnect.
        if (activity == null) {
            return Unit.INSTANCE;
        }
        PremiumGate.INSTANCE.showPaywall(activity, true);
        // The disconnect runs only after the paywall call returns, and only when a device is
        // currently connected.
        DeviceItem connectedDevice = ConnectedDeviceHolder.getConnectedDeviceIfConnected();
        if (connectedDevice != null) {
            ConnectionManager.INSTANCE.disconnect(connectedDevice);
        }
        return Unit.INSTANCE;
    }
}
