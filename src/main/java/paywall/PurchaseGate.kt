package paywall

/**
 * Checks run in order and the first failure wins, so a missing catalog SKU is reported before any
 * billing id mismatch.
 */
fun decidePurchase(choice: ConfiguredProduct, purchaseEnabled: Boolean, onDecision: (PurchaseDecision) -> Unit): PurchaseDecision {
    val decision = when {
        !purchaseEnabled -> PurchaseDecision.Blocked(PaywallBlockedReason.PURCHASE_DISABLED)
        else -> {
            val expectedSku = ProductCatalog.getSku(choice.code)
            when {
                expectedSku.isNullOrBlank() || expectedSku.startsWith("TODO_") -> PurchaseDecision.Blocked(PaywallBlockedReason.ACCOUNT_SKU_MISSING)
                choice.billingId == null -> PurchaseDecision.Blocked(PaywallBlockedReason.ACCOUNT_SKU_MISSING)
                choice.billingId != expectedSku -> PurchaseDecision.Blocked(PaywallBlockedReason.ACCOUNT_SKU_MISMATCH)
                // Missing store info does not block; it only sets requireExactOffer to false and
                // leaves the offer id null.
                choice.storeInfo != null && choice.storeInfo.productId != expectedSku -> PurchaseDecision.Blocked(PaywallBlockedReason.STORE_INFO_MISMATCH)
                else -> PurchaseDecision.Allowed(ConfiguredPurchaseRequest(expectedSku, choice.storeInfo?.offerId), choice.storeInfo != null)
            }
        }
    }
    // The callback fires only for Allowed; a Blocked result is just returned.
    if (decision is PurchaseDecision.Allowed) onDecision(decision)
    return decision
}

fun checkSkus(config: PaywallConfig, purchaseEnabled: Boolean): PaywallBlockedReason? {
    if (!purchaseEnabled) return PaywallBlockedReason.PURCHASE_DISABLED
    // NORMAL UI needs exactly three distinct codes and any other UI exactly one, so [a, a, b]
    // under NORMAL has two distinct codes and is reported as missing.
    val expectedCount = if (config.main.ui == ClickCallback.NORMAL) 3 else 1
    if (config.main.productCodes.size != expectedCount || config.main.productCodes.distinct().size != expectedCount) return PaywallBlockedReason.ACCOUNT_SKU_MISSING
    // An offer plan other than NONE must name a product code.
    if (config.offer.plan != OfferPlan.NONE && config.offer.productCode == null) return PaywallBlockedReason.ACCOUNT_SKU_MISSING

    val productCodes = buildList {
        addAll(config.main.productCodes)
        val offerProductCode = config.offer.productCode
        if (offerProductCode != null) {
            add(offerProductCode)
        }
    }

    // Only offer codes that are not already main codes still need a configured SKU.
    return (productCodes - config.main.productCodes).takeIf { it.isNotEmpty() }?.let { codes ->
        val invalid = codes.any { code ->
            val sku = ProductCatalog.getSku(code)
            sku.isNullOrBlank() || sku.startsWith("TODO_")
        }
        if (invalid) PaywallBlockedReason.ACCOUNT_SKU_MISSING else null
    }
}
