/*
 * Suspends until queryProductDetailsAsync emits its first list for subscription ("subs") products,
 * then returns it.
 */
package remote.market.google.iap

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.first

internal suspend fun BillingController.subProductDetails(): List<ProductDetails> {
    return queryProductDetailsAsync("subs").first()
}
