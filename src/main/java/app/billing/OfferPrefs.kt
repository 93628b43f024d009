/*
 * Decides, for each launch request, whether the offer may be shown. It combines an in-memory flag
 * with a first-shown flag kept in shared preferences, and one process-wide instance is built
 * lazily from the application context.
 */
package app.billing

import android.content.Context
import android.content.SharedPreferences

/**
 * Offer 展示规则（launch 维度）
 */
class OfferPrefs(private val source: OfferPrefsFactory.PreferencesSource) {
    var offerShown = false

    @Synchronized
    fun shouldShowOffer(launch: LaunchRequest): Boolean {
        return when (launch) {
            // FIRST needs both flags unset, and a missing stored key reads as false.
            LaunchRequest.REQUEST_V215_FIRST -> !offerShown && !source.preferences.getBoolean(KEY_OFFER_FIRST_SHOWN, false)
            LaunchRequest.REQUEST_V215_OTHER -> !offerShown
            LaunchRequest.REQUEST_V215_THEME -> false
            LaunchRequest.REQUEST_V216 -> true
        }
    }

    companion object OfferPrefsFactory {
        private const val KEY_OFFER_FIRST_SHOWN = "v2_1_5_offer_first_shown"
        @Volatile
        private var instance: OfferPrefs? = null

        @Synchronized
        fun getInstance(context: Context): OfferPrefs {
            if (instance != null) return instance!!
            val sp = context.applicationContext.getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE)
            instance = OfferPrefs(PreferencesSource(sp))
            return instance!!
        }

        class PreferencesSource(val preferences: SharedPreferences)
    }
}
