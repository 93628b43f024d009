/*
 * Serves three unrelated interfaces through one stored target object, which each method casts to a
 * different type: registrar state for listener registration, a native crash bridge for
 * availability callbacks, and a clamped curve for evaluation. Each method works only when the
 * constructor got an object of the type that method casts to. Any other type throws
 * ClassCastException at the cast.
 */
package app.firebase;

import android.util.Log;

import breadcrumbs.DeferredRegistrar;
import breadcrumbs.Listener;
import breadcrumbs.Registrar;
import analytics.RegistrarState;
import crashlytics.NativeCrashBridge;
import crashlytics.NativeCrashComponent;
import deferred.AsyncProvider;
import deferred.NativeComponentRegistry;
import mathutil.MathUtil;

public final class CrashlyticsNativeHandler implements Curve, Registrar, NativeComponentRegistry.AvailabilityListener {
    public final Object target;

    public CrashlyticsNativeHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void registerListener(Listener listener) {
        RegistrarState registrarState = (RegistrarState) this.target;
        synchronized (registrarState) {
            // Listeners registered while the registrar is still deferred are kept for later
            if (registrarState.registrar instanceof DeferredRegistrar) {
                registrarState.pendingListeners.add(listener);
            }
            // In both cases the listener is forwarded to the current registrar, and all of it runs
            // inside the lock on the state object.
            registrarState.registrar.registerListener(listener);
        }
    }

    @Override
    public void onAvailable(AsyncProvider asyncProvider) {
        NativeCrashBridge nativeCrashBridge = (NativeCrashBridge) this.target;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Stores the provider's component in the bridge's reference, after the optional debug log.
        nativeCrashBridge.componentRef.set((NativeCrashComponent) asyncProvider.get());
    }

    @Override
    public double evaluate(double d) {
        ClampedCurve clampedCurve = (ClampedCurve) this.target;
        // Clamps the input to [min, max] before the inverse curve sees it; for example, min 0 and
        // max 1 turn 1.4 into 1.
        return clampedCurve.inverseCurve.evaluate(MathUtil.clamp(d, clampedCurve.min, clampedCurve.max));
    }
}
