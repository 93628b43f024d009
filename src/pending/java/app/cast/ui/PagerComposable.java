/*
 * Wraps one MediaBrowseScreen call as a Compose content lambda. The constructor stores eight
 * values, including a ViewPager, in final fields. Each invoke(composer, changed) passes them on
 * unchanged together with the composer, so repeated calls render with the same inputs.
 */
package app.cast.ui;

import androidx.viewpager.widget.ViewPager;

import ads.banner.check.InterstitialAdLoader;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

import kotlin.Unit;

/**
 * Captures the MediaBrowseScreen arguments and passes them on unchanged. The last int constructor
 * argument is dropped.
 */
public final class PagerComposable implements kotlin.jvm.functions.Function2 {
    public final MediaBrowseUiState state;
    public final ViewPager pager;
    public final NativeAd navigator;
    public final InterstitialAdLoader.BannerAdHolder host;
    public final long timeMillis;
    public final kotlin.jvm.functions.Function0 onPageChanged;
    public final kotlin.jvm.functions.Function0 onPageSelected;
    /**
     * A Function1, unlike the two Function0 callbacks before it, so moving it into their place in
     * the call would not compile.
     */
    public final kotlin.jvm.functions.Function1 onSelect;

    public PagerComposable(
            MediaBrowseUiState state,
            ViewPager pager,
            NativeAd navigator,
            InterstitialAdLoader.BannerAdHolder host,
            long timeMillis,
            kotlin.jvm.functions.Function0 onPageChanged,
            kotlin.jvm.functions.Function0 onPageSelected,
            kotlin.jvm.functions.Function1 onSelect,
            int unused) {
        this.state = state;
        this.pager = pager;
        this.navigator = navigator;
        this.host = host;
        this.timeMillis = timeMillis;
        this.onPageChanged = onPageChanged;
        this.onPageSelected = onPageSelected;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // A non-Composer arg1 fails this cast, and arg2 must be a non-null Integer for getClass to
        // pass; its value is discarded.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
        ((Integer) arg2).getClass();
        // Ignores arg2 and always starts from 1, unlike FieldComposable, which folds in its stored
        // flags.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // onPageChanged and onPageSelected are both Function0, so swapping them still compiles.
        // Keep the callee's order.
        MediaBrowseSceneKt.MediaBrowseScreen(state, pager, navigator, host, timeMillis,
                onPageChanged, onPageSelected, onSelect, composer, changed);
        return Unit.INSTANCE;
    }
}
