/*
 * Serializable main paywall settings: ui value, product codes, optional trial text and highlight
 * index.
 */
package app.billing

import paywall.ClickCallback as ProductType
import paywall.ContentOptions as TrialText

import java.io.Serializable

data class MainPaywallConfig(
    val ui: ProductType,
    val productCodes: List<String>,
    val trialText: TrialText?,
    val highlight: Int
) : Serializable
