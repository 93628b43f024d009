package app.billing

import java.io.Serializable

/**
 * The number of productCodes must match ui: three for NORMAL, one otherwise.
 */
data class MainPaywallConfig(
    val ui: ProductType,
    val productCodes: List<String>,
    val trialText: TrialText?,
    val highlight: Int
) : Serializable
