package app.billing

import paywall.ConfigSource as PurchaseGroup

/** A paywall config together with its source. */
data class ResolvedPaywallConfig(
    val config: PaywallConfig,
    val source: PurchaseGroup,
)
