package app.ads2

import ads.response2.AdResponse2
import ads.response2.AdValue
import dramerex.o00oO0O0_2
import androidx.core.os.bundleOf
import ads.banner.check.AdRevenueTracker as BannerAdRevenueTracker

class ImpressionRevenueCallback(
    val adPlacement: String,
    val eventName: String
) : (AdValue, AdResponse2?) -> Unit {

    override fun invoke(adValue: AdValue, adResponseInfo: AdResponse2?) {
        // Shared tracking runs first, then two events with identical fields.
        AdRevenueTracker.trackImpressionRevenue(adValue, adPlacement, adResponseInfo)

        val valueDouble = BannerAdRevenueTracker.toCurrencyValue(adValue.valueMicros)
        val currency = adValue.currencyCode

        // Log primary event
        val bundle = bundleOf(
            Pair("value", valueDouble),
            Pair("currency", currency),
            Pair("source", valueDouble.toString())
        )
        // When Oooo0O0 is null, neither this event nor the one below is logged.
        o00oO0O0_2.Oooo0OO?.logEvent(bundle, eventName)

        // Log secondary global banner event
        val allBundle = bundleOf(
            Pair("value", valueDouble),
            Pair("currency", currency),
            Pair("source", valueDouble.toString())
        )
        o00oO0O0_2.Oooo0OO?.logEvent(allBundle, "ad_impression_revenue_all_banner")
    }
}
