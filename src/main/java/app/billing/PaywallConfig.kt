package app.billing

import java.io.Serializable

/**
 * Paywall页跳转配置(含 Offer)
 */
data class PaywallConfig(
    val main: MainPaywallConfig,
    val offer: OfferConfig,
) : Serializable
