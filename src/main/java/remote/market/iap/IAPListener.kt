package remote.market.iap

interface IAPListener {
    fun onProductPrice(sku: String, price: String)
    fun onPurchaseResult(purchaseResult: PurchaseResult)
    fun onProductPriceAmount(sku: String, priceAmount: Long)
    fun onPurchaseStatus()
    /**
     * Empty default body, so implementers need not override this callback.
     */
    fun onAckPurchaseSku(skuTagOfferInfo: SKUTagOfferInfo){}
}
