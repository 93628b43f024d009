package com.dalvevan.lg.remote.infra.util

import androidx.fragment.app.FragmentActivity
import app.analytics.PaywallGroupCache
import billing.PaidFeature
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import paywall.CastDeviceRegistry
import paywall.ClickCallback
import paywall.ConfigGroup
import paywall.GroupRuleReader
import paywall.RemoteFlags
import subscription.SubscribeSource
import util.PreferenceStore

/**
 * The paywall gate (its fuller copy, infra.util.PremiumGate, waits in src/pending/java with the
 * device picker that its connection gate opens): the "LG_STATUS_SP" preferences, the
 * notifications switch read from them, whether the paywall is shown, and the premium gate of the
 * paid features.
 */
object PaywallGate {
    lateinit var spUtils: PreferenceStore
    var notificationsEnabled = false
    @Volatile
    var paywallVisible = false

    /** What a premium gate decides: allow, or the paywall. */
    enum class Decision { ALLOW, PAYWALL }

    /**
     * A paid user, a feature whose group switch leaves it free, and a remove-ads plan (which sells
     * no features) pass; otherwise the gate asks for the paywall.
     */
    fun decideForFeature(subscribed: Boolean, locked: Boolean): Decision =
        if (subscribed || !locked) Decision.ALLOW else Decision.PAYWALL

    /**
     * The premium gate of [feature]: true when it may be used now; otherwise the paywall opens
     * from [source] and the feature stays closed.
     */
    fun isFeatureUnlocked(activity: FragmentActivity, feature: PaidFeature, source: SubscribeSource): Boolean {
        val group = PaywallGroupCache(app.attribution.PreferenceStore(PreferenceStore(activity, "LG_STATUS_SP")))
            .findCachedGroup("v2_1_5_paywall_group") ?: ConfigGroup.NORMAL
        val reader = GroupRuleReader()
        val locked = (reader.readRule(feature.key, reader.resolveGroup(group)) { it as? Boolean }?.value ?: feature.defaultLocked) &&
            RemoteFlags().resolveOfferConfig(group).config.main.ui != ClickCallback.REMOVE_ADS
        return when (decideForFeature(CastDeviceRegistry.isPurchased(), locked)) {
            Decision.ALLOW -> true
            Decision.PAYWALL -> {
                SubscribeActivity.launchIfEligible(activity, source)
                false
            }
        }
    }
}
