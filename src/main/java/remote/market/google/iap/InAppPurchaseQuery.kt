/*
 * Awaits the first "inapp" purchase query result; null becomes an empty list.
 */
package remote.market.google.iap

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.first

suspend fun BillingController.queryInAppPurchases(): List<Purchase> = queryPurchasesAsync(
        "inapp"
    ).first().orEmpty()
