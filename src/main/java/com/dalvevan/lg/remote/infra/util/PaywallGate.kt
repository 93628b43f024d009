package com.dalvevan.lg.remote.infra.util

import util.PreferenceStore

/**
 * The paywall gate's state (its gates stand in infra.util.PremiumGate, the fuller copy: the first
 * commit's ensureSubscribed and isFeatureUnlocked are PremiumGate.checkPremium and checkPurchase):
 * the "LG_STATUS_SP" preferences, the notifications switch read from them, whether the paywall is
 * shown, and what a premium gate decides.
 */
object PaywallGate {
    lateinit var spUtils: PreferenceStore
    var notificationsEnabled = false
    @Volatile
    var paywallVisible = false

    /** What a premium gate decides: allow, or the paywall. */
    enum class Decision { ALLOW, PAYWALL }
}
