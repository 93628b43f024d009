package app.ads3

import dramerex.o0OOo000_2
import app.analytics.ConfigBundle
import app.functions.ServiceFactory
import app.functions.TrackAdRevenueAction
import app.remote.lambda.ProviderFactory
import app.viewport.MainHandler
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.dalvevan.lg.remote.receiver.roku.RokuListSupplier
import ads.banner2.OooO0OO_2
import ads.core.OooO0oo_2
import ads.core.OooOOO_2
import ads.core.OooOo0O_2

/**
 * Forwards banner SDK events. Every event except the paid one is posted to the main thread through
 * MainHandler.
 */
class BannerAdListener(
    val adUnit: ConfigBundle,
    val adUnitInfo: BannerSession,
    val bannerView: BannerAdView.DelegateWrapper,
    val responseInfo: OooOo0O_2
) : OooO0OO_2 {

    override fun OooO0O0() {
        MainHandler.post(o0OOo000_2(6, ProviderFactory(adUnit)))
    }

    override fun onAdClicked() {
        MainHandler.post(o0OOo000_2(6, AnalyticsAction(0, adUnit)))
    }

    override fun onAdImpression() {
        MainHandler.post(o0OOo000_2(6, TrackAdRevenueAction(1, adUnit)))
    }

    override fun OooO0o0(error: OooOOO_2) {
        MainHandler.post(o0OOo000_2(6, RokuListSupplier(13, adUnit)))
    }

    /**
     * Runs on the calling thread. The price band is recorded under the "banner" format before the
     * view's onPaid callback sees the value.
     */
    override fun OooO0Oo(ad: OooO0oo_2) {
        // The paid value goes through microsToUnits; for example, 1234567 becomes 1234.567.
        RevenueTracker.recordRevenue(
            adUnitInfo.adUnitId,
            RevenueTracker.microsToUnits(ad.OooO0O0),
            "banner"
        )
        bannerView.onPaid.invoke(ad, responseInfo)
    }

    override fun OooO0OO() {
        MainHandler.post(o0OOo000_2(6, ServiceFactory(adUnit)))
    }
}
