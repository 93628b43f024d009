/*
 * Enumerates the states a sku can be in, from not purchased to suspended.
 */
package remote.market.google.iap

enum class SkuState {
    SKU_STATE_NOT_PURCHASED,
    SKU_STATE_PENDING,
    SKU_STATE_PURCHASED_NOT_CONSUME,
    SKU_STATE_PURCHASED_NOT_ACKNOWLEDGED,
    SKU_STATE_PURCHASED_AND_ACKNOWLEDGED,
    SKU_STATE_SUSPENDED
}
