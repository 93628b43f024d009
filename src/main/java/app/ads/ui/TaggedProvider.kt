/*
 * Builds a lowercase key that joins a numeric tag with choices read from a paywall config. It also
 * tests for a switch from inactive to active.
 */
package app.ads.ui

import paywall.ClickCallback
import paywall.OfferPlan
import paywall.PaywallConfig
import java.util.Locale

/** Minimal piece of a minifier-merged helper class (the fuller copy waits in src/pending/java). */
class TaggedProvider(@JvmField val typeTag: Int) {
    companion object {
        /**
         * True only for the pair (false, true), that is, when something not yet active is being
         * turned on.
         */
        @JvmStatic
        fun shouldActivate(isActive: Boolean, newActiveState: Boolean): Boolean = !isActive && newActiveState

        /** The paywall events' "position": group tag, layout, main product and offer product. */
        @JvmStatic
        fun buildConfigKey(offerConfig: TaggedProvider, config: PaywallConfig): String? {
            // Takes the first code ending in _trial, else the first ending in _discount, else the
            // first code, ignoring case. An empty list or a blank pick makes the whole key null.
            val current: String = (config.main.productCodes
                .firstOrNull { it.endsWith("_trial", ignoreCase = true) }
                ?: config.main.productCodes.firstOrNull { it.endsWith("_discount", ignoreCase = true) }
                ?: config.main.productCodes.firstOrNull())
                ?.takeIf { it.isNotBlank() }
                ?: return null

            // Plan NONE needs no offer product; any other plan with a null or blank productCode
            // makes the key null.
            val jsonOfferConfigHolder: String =
                if (config.offer.plan == OfferPlan.NONE) {
                    "none"
                } else {
                    config.offer.productCode
                        ?.takeIf(String::isNotBlank)
                        ?: return null
                }

            // Any ui value other than NORMAL maps to remove_ad.
            val s = if (config.main.ui == ClickCallback.NORMAL) {
                "normal"
            } else {
                "remove_ad"
            }
            val tag = offerConfig.typeTag
            // Lowercasing uses Locale.ROOT so the key does not change with the device language.
            // For example, tag 7, NORMAL, main code Pro_TRIAL and plan NONE give
            // 7_normal_pro_trial_none.
            val currentValue: String = buildString {
                append(tag)
                append("_")
                append(s)
                append("_")
                append(current)
                append("_")
                append(jsonOfferConfigHolder)
            }.lowercase(Locale.ROOT)

            return currentValue
        }
    }
}
