package remote.market.iap

interface IAPListener {
    fun onProductPrice(sku: String, price: String) {}
    fun onPurchaseResult(purchaseResult: PurchaseResult) {}
    fun onProductPriceAmount(sku: String, priceAmount: Long) {}
    fun onPurchaseStatus()
    /** Product details arrived or changed (prices can be read now). */
    fun onProductDetailsStatus() {}
    /** The outcome of a launched purchase flow, with its sku, offer and prices. */
    fun onPurchaseResult(result: BillingResult) {}
    /** The outcome of consuming the purchase with this token. */
    fun onConsumeResult(token: String, result: PurchaseResult) {}
    /**
     * Empty default body, so implementers need not override this callback.
     */
    fun onAckPurchaseSku(skuTagOfferInfo: SKUTagOfferInfo){}
}
