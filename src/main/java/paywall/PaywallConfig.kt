/*
 * Pairs the main paywall settings with the offer settings, serializable as one value.
 */
package paywall

import java.io.Serializable

data class PaywallConfig(val main: MainPaywallConfig, val offer: OfferConfig) : Serializable
