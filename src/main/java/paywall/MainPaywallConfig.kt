/*
 * Main paywall settings: UI mode, product codes, trial text and a highlight index.
 */
package paywall

import java.io.Serializable

data class MainPaywallConfig(
    val ui: ClickCallback,
    val productCodes: List<String>,
    val trialText: ContentOptions?,
    val highlight: Int,
) : Serializable
