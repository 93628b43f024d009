/*
 * Forwards each paid ad impression to AdRevenueTracker for revenue tracking, then logs it twice to
 * analytics: once under the event name given at construction and once under a fixed event shared
 * by every banner placement. The class is a function type, so an instance can be handed anywhere a
 * two-argument revenue callback is expected.
 */
package app.ads2

import ads.init.AdRevenueTracker
import app.ads3.RevenueTracker as BannerAdRevenueTracker
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo
import androidx.core.os.bundleOf
import remote.market.analytics.AnalyticsManager

class ImpressionRevenueCallback(
    val adPlacement: String,
    val eventName: String
) : (AdValue, ResponseInfo?) -> Unit {

    override fun invoke(adValue: AdValue, adResponseInfo: ResponseInfo?) {
        AdRevenueTracker.trackImpressionRevenue(adValue, adPlacement, adResponseInfo)

        // The value is converted from micros once and reused for both bundles; "source" carries
        // the same number as a string.
        val valueDouble = BannerAdRevenueTracker.microsToUnits(adValue.valueMicros)
        val currency = adValue.currencyCode

        // Log primary event
        val bundle = bundleOf(
            Pair("value", valueDouble),
            Pair("currency", currency),
            Pair("source", valueDouble.toString())
        )
        // The placement-specific event and the shared banner event are logged with bundles of
        // identical content.
        AnalyticsManager.logEvent(eventName, bundle)

        // Log secondary global banner event
        val allBundle = bundleOf(
            Pair("value", valueDouble),
            Pair("currency", currency),
            Pair("source", valueDouble.toString())
        )
        AnalyticsManager.logEvent("ad_impression_revenue_all_banner", allBundle)
    }
}
