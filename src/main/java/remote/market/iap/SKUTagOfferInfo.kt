/*
 * Bundles a SKU, offer id and tags with its lowest price as micros, currency code and billing
 * period.
 */
package remote.market.iap

data class SKUTagOfferInfo(
    val sku: String,
    val offerId: String,
    val skuTags: List<String>,
    val lowestPriceAmountMicros: Long,
    val lowestPriceCurrencyCode: String,
    val lowestPriceBillingPeriod: String
) {
    /**
     * Prints every field on one line, led by the SKU without a label.
     */
    override fun toString(): String {
        return "$sku: offerId= $offerId, skuTags= $skuTags, lowestPriceAmountMicros= $lowestPriceAmountMicros, " +
                "lowestPriceCurrencyCode= $lowestPriceCurrencyCode, lowestPriceBillingPeriod= $lowestPriceBillingPeriod"
    }
}
