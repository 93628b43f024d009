/*
 * Reports each paid ad impression to analytics, the tester log, the debug log and Adjust. It also
 * adds positive impression values to a persisted micros cache. When the cache reaches the
 * threshold, addTaichiRevenue emits one aggregate revenue event and clears the cache. The cache
 * lives in the PrefsStore held in spUtils, which must be set before use.
 */
package app.ads2

import ads.response2.AdResponseInfo
import ads.response2.AdValue
import android.os.Bundle
import androidx.core.content.edit
import app.support.MessageStore
import app.support.microsToCurrency
import app.ui4.Logger2
import app.ui4.PrefsStore
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager

object AdRevenueTracker {

    lateinit var spUtils: PrefsStore

    /**
     * Accumulates and reports Taichi TROAS revenue once threshold is met.
     */
    @JvmStatic
    fun addTaichiRevenue(amount: Long) {
        val threshold = 10000L
        // Example: a cached 7000 plus an amount of 4000 gives 11000, which reaches 10000. The
        // whole 11000 is reported and the cache is reset to 0. A total of 7000 would be stored
        // instead.
        val current = spUtils.prefs.getLong("KEY_TAICHI_TROAS_CACHE", 0L) + amount

        if (current >= threshold) {
            MessageStore.ensureInitialized()
            val bundle = Bundle().apply {
                putDouble("value", microsToCurrency(current))
                putString("currency", "USD")
            }
            val eventName = "total_ads_revenue_001"

            AnalyticsManager.logEvent(eventName, bundle)
            TesterLogger.log(bundle, eventName)
            Logger2.logDebug("statstics", "$eventName:$bundle")

            spUtils.prefs.edit { putLong("KEY_TAICHI_TROAS_CACHE", 0L) }
        } else {
            spUtils.prefs.edit { putLong("KEY_TAICHI_TROAS_CACHE", current) }
        }
    }

    /**
     * Synchronized on the object, so concurrent impressions passing through here do not interleave
     * the read-add-write on the cache.
     */
    @Synchronized
    fun trackImpressionRevenue(
        adValue: AdValue,
        adPlacement: String,
        adResponseInfo: AdResponseInfo?
    ) {
        val value = microsToCurrency(adValue.valueMicros)

        // Analytics event
        val bundle = Bundle().apply {
            putDouble("value", value)
            // The analytics bundle always says USD, while the Adjust revenue below uses the
            // currency code of the impression.
            putString("currency", "USD")
            putString("precisionType", adValue.precisionType.name)
        }
        val eventName = "ad_impression_revenue"

        AnalyticsManager.logEvent(eventName, bundle)
        TesterLogger.log(bundle, eventName)
        Logger2.logDebug("statstics", "$eventName:$bundle")

        // Taichi TROAS
        if (adValue.valueMicros > 0) {
            addTaichiRevenue(adValue.valueMicros)
        }

        // Adjust SDK event
        val currency = adValue.currencyCode
        // When there is no response info or no adapter class name, the Adjust event is sent
        // without a network.
        val network = adResponseInfo?.mediationAdapterClassName
        AdjustAdRevenue("admob_sdk").run {
            setRevenue(value, currency)
            network?.let { setAdRevenueNetwork(it) }
            Adjust.trackAdRevenue(this)
        }
    }
}
