/*
 * Bundles two unrelated deferred actions behind one Function0, with the three Object fields read
 * differently by type. Type 0 resolves the active host from two weak references and the fragment,
 * opens the paywall on it and disconnects the current device; any other type forwards the fields
 * to c1.a and returns its result.
 */
package app.remote.task;

import androidx.fragment.app.OooOOo0_2;

import castflags.CastFeatureFlags;

import com.dalvevan.lg.remote.infra.util.PaywallGate;
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment;
import com.chartboost.sdk.impl.c1;
import com.chartboost.sdk.impl.dj;

import kotlin.Unit;

import app.device.DeviceItem;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;

import java.lang.ref.WeakReference;

import app.reconnect.ConnectionManager;

public final class RemoteLaunchTask implements Function0 {
    // Selects which action invoke() runs.
    public final int type;
    public final Object firstRef;
    public final Object secondRef;
    public final Object owner;

    public RemoteLaunchTask(Object owner, Object firstRef, int i, Object secondRef) {
        this.type = i;
        this.owner = owner;
        this.firstRef = firstRef;
        this.secondRef = secondRef;
    }

    @Override
    public final Object invoke() {
        Object invokeContentLambda;
        switch (this.type) {
            case 0:
                // For type 0, owner and firstRef must be WeakReferences and secondRef a
                // RemoteFragment, or these casts fail.
                OooOOo0_2 getActive = RemoteFragment.getActive((WeakReference) this.owner, (WeakReference) this.firstRef, (RemoteFragment) this.secondRef);
                if (getActive != null) {
                    PaywallGate.showPaywall(getActive, true);
                    // The disconnect runs only after the paywall call, and only when an active
                    // host was found and a current device exists.
                    DeviceItem device = CastFeatureFlags.getCurrentDevice();
                    if (device != null) {
                        ConnectionManager.INSTANCE.disconnectDevice(device);
                    }
                    invokeContentLambda = Unit.INSTANCE;
                } else {
                    invokeContentLambda = Unit.INSTANCE;
                }
                return invokeContentLambda;
            default:
                invokeContentLambda = c1.a((Function3) this.owner, (c1) this.firstRef, (dj) this.secondRef);
                return invokeContentLambda;
        }
    }
}
