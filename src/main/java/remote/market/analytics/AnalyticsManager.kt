/*
 * Holds a single analytics backend, built by reflection in init, and forwards event logging and
 * consent-string uploads to it. Until init runs, or if construction throws, impl stays null:
 * logEvent does nothing and uploadGDPRPurposeConsentString returns false. The *_POS values are
 * zero-based, one less than the option ordinal in their trailing comments.
 */
package remote.market.analytics

import android.content.Context
import android.os.Bundle
import remote.market.google.analytics.AnalyticsManagerGP

object AnalyticsManager {
    private var impl: AnalyticsManagerBase? = null

    const val STORE_OR_ACCESS_INFO_ON_DEVICE_POS = 1 // 第2个选项
    const val CREATE_PERSONALISED_ADS_PROFILE_POS = 3 // 第4个选项
    const val SELECT_PERSONALISED_ADS_POS = 4 // 第5个选项
    const val MEASURE_AD_PERFORMANCE_POS = 7 // 第8个选项
    const val APPLY_MARKET_RESEARCH_TO_GENERATE_AUDIENCE_INSIGHTS_POS = 9 // 第10个选项
    const val DEVELOP_AND_IMPROVE_PRODUCES_POS = 10 // 第11个选项

    /**
     * Uses the public no-arg constructor; any exception, including a failed cast, is printed and
     * yields null.
     */
    private fun constructGPImpl(): AnalyticsManagerBase? {
        return try {
            val clazz = AnalyticsManagerGP::class.java
            val c = clazz.getConstructor()
            val gpImpl = c.newInstance() as AnalyticsManagerBase
            gpImpl
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The class is looked up by name at runtime, so a missing class surfaces as a caught
     * ClassNotFoundException and null.
     */
    private fun constructAmazonImpl(context: Context): AnalyticsManagerBase? {
        return try {
            val clazz = Class.forName("remote.market.amazon.analytics.AnalyticsManagerAmazon")
            val c = clazz.getConstructor(Context::class.java)
            val amazonImpl = c.newInstance(context) as AnalyticsManagerBase
            amazonImpl
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Each call replaces impl with a fresh instance; nothing guards against repeated calls.
     */
    fun init(context: Context) {
        impl = constructGPImpl()
    }

    fun logEvent(eventName: String, properties: Bundle?) {
        impl?.logEvent(eventName, properties)
    }

    fun uploadGDPRPurposeConsentString(purposeConsents:String): Boolean {
        // False covers both a missing backend and a backend-reported failure, so callers cannot
        // tell them apart.
        return impl?.uploadGDPRPurposeConsentString(purposeConsents)?:false
    }
}
