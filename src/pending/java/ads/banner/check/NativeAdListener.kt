/*
 * Relays native ad callbacks. A paid event is recorded in AdRevenueTracker and reported through
 * ImpressionRevenueReporter. It is then logged twice as a statistic, once under a
 * placement-specific event name and once under an aggregate name. Dismiss, show, click and
 * impression callbacks are posted to the main thread and forwarded to the pending request.
 */
package ads.banner.check

import ads.nativead.NativeAdContract
import ads.response2.AdResponseInfo
import ads.response2.AdValue
import dramerex.o00O0oo0_2
import dramerex.o00oO0O0_2
import app.ads2.ImpressionRevenueReporter
import app.ads2.NativeAdManager
import app.ui4.MainThread
import bundles.BundleFactory
import kotlin.Pair

class NativeAdListener(
    val loaderFactory: NativeAdManager.PendingRequest,
    val adUnitHolder: AdUnitId,
    val nativeAd: o00O0oo0_2,
    val responseInfo: AdResponseInfo?
) : NativeAdContract {

    override fun onPaidEvent(adValue: AdValue) {
        val micros = adValue.valueMicros
        // The micros-over-1000 Double is reused for the tracker and for both bundles.
        val valueStr = AdRevenueTracker.toCurrencyValue(micros)
        AdRevenueTracker.recordRevenue(adUnitHolder.adUnitId, valueStr, "native")

        // These casts throw ClassCastException if the nativeAd fields hold other types.
        val mediationGroupName =
            (nativeAd.Oooo0OO as NativeAdManager.PendingRequest).initialRequestType
        val listener = nativeAd.Oooo0O0 as NativeAdManager
        ImpressionRevenueReporter.trackImpressionRevenue(
            adValue,
            "NativeAd-$mediationGroupName",
            responseInfo
        )
        val placement = listener.placement

        // The two fixed unit strings pick dedicated event names, and any other placement falls to
        // the other_native name.
        val sourceType = when (placement) {
            "ca-app-pub-XXXXXXXXXXXXXXXX/YOUR_NATIVE_AD_UNIT_ID" -> "ad_impression_revenue_native"
            "ca-app-pub-XXXXXXXXXXXXXXXX/YOUR_BIG_NATIVE_AD_UNIT_ID" -> "ad_impression_revenue_big_native"
            else -> "ad_impression_revenue_other_native"
        }
        val currencyCode =adValue.currencyCode

        val params = BundleFactory.create(
            Pair("value", valueStr),
            Pair("currency", currencyCode),
            Pair("source", valueStr.toString())
        )
        // The safe call skips logging when the receiver is null.
        o00oO0O0_2.Oooo0OO?.logStatistic(params, sourceType)


        val params1 = BundleFactory.create(
            Pair("value", valueStr),
            Pair("currency", currencyCode),
            Pair("source", valueStr.toString())
        )
        o00oO0O0_2.Oooo0OO?.logStatistic(params1, "ad_impression_revenue_all_native")
    }

    override fun onAdDismissedFullScreenContent() {
        // Posting to the main thread means the pending request receives every callback there,
        // whatever thread fired it.
        MainThread.runOnMainThread {
            loaderFactory.onAdDismissed()
        }
    }

    override fun onAdShowedFullScreenContent() {
        MainThread.runOnMainThread {
            loaderFactory.onAdShowed()
        }
    }

    override fun onAdClicked() {
        MainThread.runOnMainThread {
            loaderFactory.onAdClicked()
        }
    }

    override fun onAdImpression() {
        MainThread.runOnMainThread {
            loaderFactory.onAdImpression()
        }
    }
}
