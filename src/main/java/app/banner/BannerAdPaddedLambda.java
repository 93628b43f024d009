/*
 * Holds the same thirteen values as BannerAdLoadLambda and replays
 * BannerAdOptionsKt.BannerAdWithOptions with them, so both classes feed one call path. The
 * incoming changed value is discarded. The first mask comes from paddingDp with bit 1 set and
 * passed through updateChangedFlags; the stored changedFlags goes through as the second mask as it
 * is.
 */
package app.banner;


import app.ads3.BannerSession;

import ads.init.AdLayout;

import ads.init.PlayerType;

import app.analytics.AdPlacement;

import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class BannerAdPaddedLambda implements Function2 {
    public final int index;
    public final androidx.compose.ui.Modifier modifier;
    public final BannerSession listener;
    public final String adUnitId;
    public final AdPlacement.AdFormat adSize;
    public final PlayerType request;
    public final long timeoutMillis;
    public final Boolean loaded;
    public final AdLayout callback;
    public final BannerAdView adView;
    /**
     * Not a layout value in the code shown; it seeds the first changed mask handed to
     * BannerAdWithOptions.
     */
    public final int paddingDp;
    public final int retryCount;
    /**
     * Forwarded as the final argument with no adjustment, so any bits set here reach the callee
     * exactly as captured.
     */
    public final int changedFlags;

    public BannerAdPaddedLambda(int index, androidx.compose.ui.Modifier modifier,
                                BannerSession listener, String adUnitId,
                                AdPlacement.AdFormat adSize, PlayerType request,
                                long timeoutMillis, Boolean loaded,
                                AdLayout callback, BannerAdView adView,
                                int paddingDp, int retryCount, int changedFlags) {
        this.index = index;
        this.modifier = modifier;
        this.listener = listener;
        this.adUnitId = adUnitId;
        this.adSize = adSize;
        this.request = request;
        this.timeoutMillis = timeoutMillis;
        this.loaded = loaded;
        this.callback = callback;
        this.adView = adView;
        this.paddingDp = paddingDp;
        this.retryCount = retryCount;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // For paddingDp = 4 the input to updateChangedFlags is 5; an odd value such as 5 is left
        // unchanged by the OR.
        int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(paddingDp | 1);
        int flags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(retryCount);
        String id = adUnitId;
        AdLayout placement = callback;
        BannerAdView Bnv = adView;
        int changedFlags1 = changedFlags;
        // The argument order matches BannerAdLoadLambda exactly: index first, the captured values
        // next, then the composer and the two masks.
        BannerAdOptionsKt.BannerAdWithOptions(
                index, modifier, listener, id, adSize, request, timeoutMillis, loaded, placement, Bnv,
                composerImpl, updated, changedFlags1);
        return Unit.INSTANCE;
    }
}
