package ads.init

import ads.core.AdInfo
import ads.core.AdValue
import android.os.Bundle
import app.infra.Logger2
import app.infra.PreferenceStore
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import app.firebase.registry.ServiceComponent
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import app.solvaro.MessageFeed
import app.solvaro.UiAnimations

object AdRevenueTracker {

    lateinit var spUtils: PreferenceStore

    /**
     * Revenue builds up in preferences until the total reaches 10000. Example: cached 9000 plus
     * 1500 gives 10500, one event with 10500, and the cache goes back to 0.
     */
    fun accumulateTroasRevenue(microsValue: Long) {
        val prefs = spUtils.sharedPreferences
        val cachedRevenue = prefs.getLong("KEY_TAICHI_TROAS_CACHE", 0L)
        val totalRevenue = cachedRevenue + microsValue
        // The whole total goes into the event and no remainder is carried over.
        if (totalRevenue >= 10000L) {
            MessageFeed.publishDetails()
            val params = Bundle(0).apply {
                putDouble("value", UiAnimations.microsToUnits(totalRevenue))
                putString("currency", "USD")
            }
            AnalyticsManager.logEvent("total_ads_revenue_001", params)
            TestEventLogger.log(params, "total_ads_revenue_001")
            ServiceComponent.logBundle("total_ads_revenue_001:", params, Logger2, "statstics")

            val editor = spUtils.sharedPreferences.edit()
            editor.putLong("KEY_TAICHI_TROAS_CACHE", 0L)
            editor.apply()
        } else {
            val editor = spUtils.sharedPreferences.edit()
            editor.putLong("KEY_TAICHI_TROAS_CACHE", totalRevenue)
            editor.apply()
        }
    }

    /**
     * Serializes the read-modify-write of the cached total across concurrent impressions that come
     * through here.
     */
    @Synchronized
    fun trackImpressionRevenue(adValue: AdValue, placement: String, info: AdInfo?) {
        val revenueInUnits = UiAnimations.microsToUnits(adValue.micros)

        val params = Bundle(0).apply {
            putDouble("value", revenueInUnits)
            putString("currency", "USD")
            putString("precisionType", adValue.precisionType.name)
        }

        AnalyticsManager.logEvent("ad_impression_revenue", params)
        TestEventLogger.log(params, "ad_impression_revenue")
        Logger2.log("statstics", "ad_impression_revenue:$params")

        // Zero or negative values are still logged but do not touch the cache.
        if (adValue.micros > 0L) {
            accumulateTroasRevenue(adValue.micros)
        }

        val currencyCode = adValue.currencyCode
        val networkName = info?.network()
        // Adjust gets the ad's own currency code, and a network name only when info reports one.
        val adRevenue = AdjustAdRevenue("admob_sdk")
        adRevenue.setRevenue(revenueInUnits, currencyCode)
        if (networkName != null) {
            adRevenue.setAdRevenueNetwork(networkName)
        }
        Adjust.trackAdRevenue(adRevenue)
    }
}
