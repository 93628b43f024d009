package app.billing

import paywall.OfferPlan as LaunchRequest

import java.io.Serializable

/**
 * Offer 跳转配置
 */
data class OfferConfig(
    val plan: LaunchRequest,
    val productCode: String?,
) : Serializable
