/*
 * Reports each ad impression's revenue to analytics, the tester log and Adjust, and keeps a
 * running micros total in preferences that emits a separate total event once it reaches 10000.
 * trackImpressionRevenue is the entry point and feeds accumulateTroasRevenue; spUtils must be
 * assigned before either runs.
 */
package ads.init

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo as AdInfo
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import android.os.Bundle
import app.ui4.Logger2
import util.PreferenceStore
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import pricing.microsToUnits
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

object AdRevenueTracker {

    lateinit var spUtils: PreferenceStore

    /**
     * Adds the new micros to the cached total. For example, a cache of 7000 plus 4000 gives 11000,
     * which reaches 10000, so total_ads_revenue_001 is logged with 11000 converted and the cache
     * resets to 0. A cache of 7000 plus 2000 just stores 9000, and any amount above 10000 is not
     * carried over.
     */
    fun accumulateTroasRevenue(microsValue: Long) {
        val prefs = spUtils.preferences
        val cachedRevenue = prefs.getLong("KEY_TAICHI_TROAS_CACHE", 0L)
        val totalRevenue = cachedRevenue + microsValue
        if (totalRevenue >= 10000L) {
            // MessageFeed.publishDetails() (the tester's message feed, app.solvaro.MessageFeed,
            // waits: its lazies are minifier-merged classes)
            val params = Bundle(0).apply {
                putDouble("value", totalRevenue.microsToUnits())
                putString("currency", "USD")
            }
            AnalyticsManager.logEvent("total_ads_revenue_001", params)
            TestEventLogger.log(params, "total_ads_revenue_001")
            Logger2.log("statstics", "total_ads_revenue_001:$params")

            val editor = spUtils.preferences.edit()
            editor.putLong("KEY_TAICHI_TROAS_CACHE", 0L)
            editor.apply()
        } else {
            val editor = spUtils.preferences.edit()
            editor.putLong("KEY_TAICHI_TROAS_CACHE", totalRevenue)
            editor.apply()
        }
    }

    /**
     * Synchronized so concurrent impressions cannot interleave the read-add-write on the cached
     * total; calling accumulateTroasRevenue directly bypasses this lock.
     */
    @Synchronized
    fun trackImpressionRevenue(adValue: AdValue, placement: String, info: AdInfo?) {
        val revenueInUnits = adValue.valueMicros.microsToUnits()

        val params = Bundle(0).apply {
            putDouble("value", revenueInUnits)
            putString("currency", "USD")
            putString("precisionType", adValue.precisionType.name)
        }

        AnalyticsManager.logEvent("ad_impression_revenue", params)
        TestEventLogger.log(params, "ad_impression_revenue")
        Logger2.log("statstics", "ad_impression_revenue:$params")

        // Zero-value impressions are still reported but never touch the cached total.
        if (adValue.valueMicros > 0L) {
            accumulateTroasRevenue(adValue.valueMicros)
        }

        val currencyCode = adValue.currencyCode
        val networkName = info?.loadedAdSourceResponseInfo?.name
        val adRevenue = AdjustAdRevenue("admob_sdk")
        adRevenue.setRevenue(revenueInUnits, currencyCode)
        // The source name is attached only when the response info provides one; a null info just
        // omits it.
        if (networkName != null) {
            adRevenue.setAdRevenueNetwork(networkName)
        }
        Adjust.trackAdRevenue(adRevenue)
    }
}
