/*
 * Decides whether an offer may be shown for a given plan, backed by shared preferences. A single
 * instance is cached and built on first request from the application context, so every caller
 * reads the same in-memory flag and preferences.
 */
package paywall

import android.content.Context
import android.content.SharedPreferences

class OfferVisibility internal constructor(private val preferences: OfferVisibilityProvider.PreferencesSource) {
    private var offerShown = false

    /**
     * FIRST needs both the in-memory flag and the stored flag (false when absent) to be unset;
     * ALWAYS checks only the in-memory flag; NONE never shows; other plans always show.
     */
    @Synchronized
    fun shouldShowOffer(plan: OfferPlan): Boolean = when (plan) {
        OfferPlan.FIRST -> !offerShown && !preferences.preferences.getBoolean("v2_1_5_offer_first_shown", false)
        OfferPlan.ALWAYS -> !offerShown
        OfferPlan.NONE -> false
        else -> true
    }

    companion object OfferVisibilityProvider {
        class PreferencesSource internal constructor(val preferences: SharedPreferences)

        @Volatile
        private var instance: OfferVisibility? = null

        @Synchronized
        fun getInstance(context: Context): OfferVisibility = instance ?: OfferVisibility(PreferencesSource(context.applicationContext.getSharedPreferences("LG_STATUS_SP", 0))).also { instance = it }
    }
}
