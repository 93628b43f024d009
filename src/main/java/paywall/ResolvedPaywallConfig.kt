/*
 * Pairs a resolved paywall config with the source it came from.
 */
package paywall

data class ResolvedPaywallConfig(
    val config: PaywallConfig,
    val source: ConfigSource,
)
