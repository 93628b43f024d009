/*
 * Replays BannerAdOptionsKt.BannerAdSetting with a Modifier.Companion, a session, a timeout and a
 * view captured at construction. invoke builds the mask from the stored changedFlags with the low
 * bit set. It ignores the changed value handed to it.
 */
package app.banner;


import app.ads3.BannerSession;

import ads.init.PlayerType;

import app.analytics.AdPlacement;

import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class OpenAdLambda implements Function2 {
    /**
     * Typed as Modifier.Companion, so only the Modifier companion object fits here, not a chained
     * modifier.
     */
    public final androidx.compose.ui.Modifier.Companion modifier;
    public final BannerSession listener;
    public final BannerAdView adView;
    public final long timeoutMillis;
    public final int changedFlags;

    public OpenAdLambda(androidx.compose.ui.Modifier.Companion modifier,
                        BannerSession listener, long timeoutMillis,
                        BannerAdView adView, int changedFlags) {
        this.modifier = modifier;
        this.listener = listener;
        this.timeoutMillis = timeoutMillis;
        this.adView = adView;
        this.changedFlags = changedFlags;
        PlayerType Ppl = PlayerType.SEARCH;
        AdPlacement.AdFormat adtype =  AdPlacement.AdFormat.OPEN_AD;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // For changedFlags = 0 the input is 1; for 2 it is 3.
        int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        PlayerType Ppl = PlayerType.SEARCH;
        AdPlacement.AdFormat adtype =  AdPlacement.AdFormat.OPEN_AD;
        long timeoutMillis1 = timeoutMillis;
        BannerAdView Bnv =adView;
        // BannerAdSetting receives just the four captured values, followed by the composer and the
        // mask.
        BannerAdOptionsKt.BannerAdSetting(modifier, listener, timeoutMillis1, Bnv, composerImpl, updated);
        return Unit.INSTANCE;
    }
}
