package app.cast.ui;


import androidx.compose.runtime.Composer;
import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ads3.BannerSession;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

/**
 * Holds everything mediaBrowseScreen needs, so the composition can call it again later with the
 * same captured values.
 */
public final class PagerContentLambda implements Function2 {
    public final MediaBrowseUiState pagerState;
    public final ViewPager pager;
    public final NativeAd tabs;
    public final BannerSession scrollState;
    public final long timeout;
    public final Function0 onPageChange;
    public final Function0 onScroll;
    public final Function1 onSelect;
    public PagerContentLambda(MediaBrowseUiState state, ViewPager pager, NativeAd tabs, BannerSession scroll,
                       long timeout, Function0 onPageChange, Function0 onScroll,
                       Function1 onSelect, int mask) {
        super();
        this.pagerState = state;
        this.pager = pager;
        this.tabs = tabs;
        this.scrollState = scroll;
        this.timeout = timeout;
        this.onPageChange = onPageChange;
        this.onScroll = onScroll;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flags always start from the constant 1, not from any captured field. The second
        // invoke argument is ignored.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        Function0 onScroll = this.onScroll;
        Function1 onSelect = this.onSelect;
        // The argument order must match mediaBrowseScreen: captured values first, then the
        // composer and the flags.
        MediaBrowseSceneKt.MediaBrowseLoadedContent(this.pagerState, this.pager, this.tabs, this.scrollState, this.timeout,
                this.onPageChange, onScroll, onSelect, composer, i);
        return Unit.INSTANCE;
    }
}
