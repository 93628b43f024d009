/*
 * Acts as a two-argument composable lambda that, given the composer and changed flags, calls one
 * of two composables with the stored flag and value. Mode 0 calls
 * MeasurementSource.BackPressHandler with a Function0, and any other mode calls
 * MirrorScreen.LoadingIndicator with a NativeAd.
 */
package app.dispatch2;

import androidx.compose.runtime.Composer;


import app.ui.support.MeasurementSource;

import mirror.MirrorScreen;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

public final class BoundRequestAction implements Function2 {
    public final int mode;
    public final boolean flag;
    public final Object value;
    public final int count;

    public BoundRequestAction(boolean flag, Object value, int count, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.value = value;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Value must be a Function0 when mode is 0, or a NativeAd for any other mode. Otherwise
        // the cast throws.
        int currentMode = this.mode;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (currentMode) {
            case 0: {
                // null check on the changed flags
                changed.getClass();
                // The stored count has its lowest bit set before the runtime turns it into the
                // flags passed on.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                MeasurementSource.BackPressHandler(this.flag, (Function0) this.value, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                // Unboxing the changed argument throws on null, matching the explicit null check
                // in mode 0.
                changed.intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                MirrorScreen.LoadingIndicator(this.flag, (NativeAd) this.value, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
