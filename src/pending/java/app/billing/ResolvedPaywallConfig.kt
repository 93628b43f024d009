package app.billing

/** A paywall config together with its source. */
data class ResolvedPaywallConfig(
    val config: PaywallConfig,
    val source: PurchaseGroup,
)
