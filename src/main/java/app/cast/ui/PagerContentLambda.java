/*
 * Stores the loaded media-browse screen's inputs and replays them into
 * MediaBrowseSceneKt.MediaBrowseLoadedContent whenever the composition invokes it as a
 * two-argument function. The first argument is cast to Composer and the second is ignored. All
 * captured values are final fields set once in the constructor, so every call passes the same
 * values and only the composer differs.
 */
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
 * Holds everything MediaBrowseLoadedContent needs, so the composition can call it again later
 * with the same captured values.
 */
public final class PagerContentLambda implements Function2 {
    public final MediaBrowseUiState uiState;
    public final ViewPager pager;
    public final NativeAd nativeAdHost;
    public final BannerSession bannerSession;
    public final long timeout;
    public final Function0 onBack;
    public final Function0 onAddMedia;
    public final Function1 onSelectPage;
    public PagerContentLambda(MediaBrowseUiState uiState, ViewPager pager, NativeAd nativeAdHost, BannerSession bannerSession,
                       long timeout, Function0 onBack, Function0 onAddMedia,
                       Function1 onSelectPage, int mask) {
        super();
        this.uiState = uiState;
        this.pager = pager;
        this.nativeAdHost = nativeAdHost;
        this.bannerSession = bannerSession;
        this.timeout = timeout;
        this.onBack = onBack;
        this.onAddMedia = onAddMedia;
        this.onSelectPage = onSelectPage;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException if the first argument is not a Composer.
        Composer composer = (Composer) obj;
        // The flags come from the fixed value 1 passed through updateChangedFlags, not from a
        // stored mask, so every call sends the same flags.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        Function0 onAddMedia = this.onAddMedia;
        Function1 onSelectPage = this.onSelectPage;
        // The argument order must match MediaBrowseLoadedContent: captured values first, then the
        // composer and the flags.
        MediaBrowseSceneKt.MediaBrowseLoadedContent(this.uiState, this.pager, this.nativeAdHost, this.bannerSession, this.timeout,
                this.onBack, onAddMedia, onSelectPage, composer, i);
        // Unit.INSTANCE only satisfies Function2's Object result; the rendering happens through
        // the composer during the call.
        return Unit.INSTANCE;
    }
}
