package app.billing

import paywall.ClickCallback as ProductType
import paywall.OfferPlan as LaunchRequest
import paywall.PaywallBlockedReason as PurchaseFailureReason
import paywall.ProductCatalog

fun validateProductCodes(
    config: PaywallConfig,
    purchaseEnabled: Boolean
): PurchaseFailureReason? {
    if (!purchaseEnabled) {
        return PurchaseFailureReason.PURCHASE_DISABLED
    }
    // A NORMAL ui needs three distinct codes and any other ui needs one; for example NORMAL with
    // codes a, a, b has size 3 but only 2 distinct, so it fails.
    val expected = if (config.main.ui == ProductType.NORMAL) 3 else 1
    val codes = config.main.productCodes
    if (codes.size != expected || codes.distinct().size != expected) {
        return PurchaseFailureReason.ACCOUNT_SKU_MISSING
    }
    // An offer whose plan is anything but NONE must name its own product code.
    if (config.offer.plan != LaunchRequest.NONE && config.offer.productCode == null) {
        return PurchaseFailureReason.ACCOUNT_SKU_MISSING
    }
    // The offer's code, when present, is checked together with the main codes.
    val available = listOfNotNull(config.offer.productCode) + codes
    // Blank ids and "TODO_" placeholders count as not configured
    return if (available.any { productCode ->
            val productId = ProductCatalog.getSku(productCode)
            productId == null || productId.isBlank() || productId.startsWith("TODO_")
        }
    ) {
        PurchaseFailureReason.ACCOUNT_SKU_MISSING
    } else {
        null
    }
}

fun evaluatePurchase(
    product: ConfiguredProduct,
    purchaseEnabled: Boolean,
    onAllowed: (PurchaseCheck.Allowed) -> Unit
): PurchaseCheck {
    val result = if (!purchaseEnabled) {
        PurchaseCheck.Blocked(PurchaseFailureReason.PURCHASE_DISABLED)
    } else {
        // Blank ids and "TODO_" placeholders count as not configured
        val productId = ProductCatalog.getSku(product.code)
            ?.takeUnless { it.isBlank() || it.startsWith("TODO_") }
        when {
            // The checks run in order: a missing id, then a billing id differing from the catalog
            // id, then store info naming another product; the first match wins.
            productId == null || product.billingId == null ->
                PurchaseCheck.Blocked(PurchaseFailureReason.ACCOUNT_SKU_MISSING)
            product.billingId != productId ->
                PurchaseCheck.Blocked(PurchaseFailureReason.ACCOUNT_SKU_MISMATCH)
            product.storeInfo != null && product.storeInfo.productId != productId ->
                PurchaseCheck.Blocked(PurchaseFailureReason.STORE_INFO_MISMATCH)
            else -> PurchaseCheck.Allowed(
                request = ConfiguredPurchaseRequest(
                    productId = productId,
                    offerId = product.storeInfo?.offerId
                ),
                requireExactOffer = product.storeInfo != null
            )
        }
    }
    // The callback runs before the result is returned, and never for a blocked result.
    if (result is PurchaseCheck.Allowed) {
        onAllowed(result)
    }
    return result
}
