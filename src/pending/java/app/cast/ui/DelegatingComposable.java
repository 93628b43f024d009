/*
 * Wraps one CastDeviceScreen call as a Compose content lambda. The constructor copies ten values
 * into final fields, and each invoke(composer, changed) hands them back in the same order together
 * with the composer. Because the fields are final and set only in the constructor, repeated
 * invocations always pass the same values.
 */
package app.cast.ui;

import ads.banner.check.InterstitialAdLoader;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

import kotlin.Unit;

/**
 * Captures every CastDeviceScreen argument so that each invoke repeats the same call. The trailing
 * int constructor argument is not stored.
 */
public final class DelegatingComposable implements kotlin.jvm.functions.Function2 {
    /**
     * None of these fields is checked for null here, so a null reaches CastDeviceScreen as is.
     */
    public final java.util.ArrayList items;
    public final CastPageUiState state;
    public final NativeAd navigator;
    public final InterstitialAdLoader.BannerAdHolder host;
    public final long timeMillis;
    public final boolean enabled;
    public final int index;
    public final kotlin.jvm.functions.Function0 onFirst;
    public final kotlin.jvm.functions.Function0 onSecond;
    public final kotlin.jvm.functions.Function1 onSelect;

    public DelegatingComposable(
            java.util.ArrayList items,
            CastPageUiState state,
            NativeAd navigator,
            InterstitialAdLoader.BannerAdHolder host,
            long timeMillis,
            boolean enabled,
            int index,
            kotlin.jvm.functions.Function0 onFirst,
            kotlin.jvm.functions.Function0 onSecond,
            kotlin.jvm.functions.Function1 onSelect,
            int unused) {
        this.items = items;
        this.state = state;
        this.navigator = navigator;
        this.host = host;
        this.timeMillis = timeMillis;
        this.enabled = enabled;
        this.index = index;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // arg1 must be a Composer or this cast throws; arg2 must be a non-null Integer for
        // getClass to succeed, but its value is never read.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
        ((Integer) arg2).getClass();
        // Built from the constant 1 rather than arg2, so every call passes the same changed mask.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // Keep this order matching CastDeviceScreen. onFirst and onSecond share a type, so
        // swapping them still compiles.
        CastScreenKt.CastDeviceScreen(items, state, navigator, host, timeMillis, enabled, index,
                onFirst, onSecond, onSelect, composer, changed);
        return Unit.INSTANCE;
    }
}
