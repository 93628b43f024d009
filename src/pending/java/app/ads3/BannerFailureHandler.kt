package app.ads3

import adcore.LoadError
import dramerex.o0OOo000_2
import app.analytics.ConfigBundle
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import app.compat.SelectorFunctionOne
import touchpad.BannerHolder
import utils.Logger
import utils.MainHandler

class BannerFailureHandler(
    private val loadState: ViewStateMap.LoadState,
    private val session: BannerSession,
    private val adView: AdView,
    private val requestBuilder: ConfigBundle,
    private val holder: BannerHolder,
    private val bannerView: BannerAdView.DelegateWrapper
) {
    fun onAdFailedToLoad(adError: LoadError) {
        // compareAndSet makes this run once per load state, even if the failure is reported again.
        if (!loadState.handled.compareAndSet(false, true)) {
            return
        }

        MainHandler.post(
            o0OOo000_2(
                6,
                SelectorFunctionOne(10, requestBuilder, adError)
            )
        )

        // Only a load that is still pending and in flight completes here. For a superseded or
        // released load, the error log and the follow-up post are skipped.
        if (session.viewStates.tryComplete(adView, loadState, false)) {
            Logger.error(
                "BannerAdController",
                "onAdFailedToLoad adError=" + adError.message,
                null
            )
            MainHandler.post(
                o0OOo000_2(
                    6,
                    BannerPostAction(session, adView, loadState, holder)
                )
            )
        }
    }
}
