/*
 * Stores every argument of a banner-ad call so the call can be made again. invoke casts the
 * composer and builds a fresh changed mask from the captured paddingDp. It then hands all captured
 * values to BannerAdKt.BannerAd. The changed value passed in is unboxed and dropped, so only the
 * captured flags steer the replay.
 */
package app.banner;


import app.ads3.BannerSession;

import ads.init.AdLayout;

import ads.init.PlayerType;

import app.analytics.AdPlacement;

import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class BannerAdLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final BannerSession listener;
    public final String adUnitId;
    public final AdPlacement.AdFormat adSize;
    public final Boolean loaded;
    public final long timeoutMillis;
    public final PlayerType request;
    public final AdLayout callback;
    public final BannerAdView adView;
    /**
     * Used as the changed mask for BannerAd after being ORed with 1, not as a padding amount in
     * the code shown here.
     */
    public final int paddingDp;
    public final int retryCount;

    public BannerAdLambda(androidx.compose.ui.Modifier modifier, BannerSession listener,
                          String adUnitId, AdPlacement.AdFormat adSize, Boolean loaded,
                          long timeoutMillis, PlayerType request, AdLayout callback,
                          BannerAdView adView, int paddingDp, int changedFlags) {
        this.modifier = modifier;
        this.listener = listener;
        this.adUnitId = adUnitId;
        this.adSize = adSize;
        this.loaded = loaded;
        this.timeoutMillis = timeoutMillis;
        this.request = request;
        this.callback = callback;
        this.adView = adView;
        this.paddingDp = paddingDp;
        this.retryCount = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // ORing 1 sets the low bit before updateChangedFlags rewrites the mask; for paddingDp = 6
        // the input becomes 7.
        int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(paddingDp | 1);
        int flags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(retryCount);
        String id = adUnitId;
        BannerAdView Bnv =adView;
        AdLayout placement = callback;
        // The argument order differs from the field order: the composer and the updated mask come
        // last, after adView.
        BannerAdKt.BannerAd(modifier, listener, id, adSize, loaded,timeoutMillis,request,placement, Bnv, composerImpl, updated);
        return Unit.INSTANCE;
    }
}
