/*
 * Suspends until queryProductDetailsAsync emits its first list for in-app ("inapp") products, then
 * returns it.
 */
package remote.market.google.iap

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.first

internal suspend fun BillingController.inAppProductDetails(): List<ProductDetails> {
    return queryProductDetailsAsync("inapp").first()
}
