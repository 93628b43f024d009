/*
 * Awaits the first "subs" query emission and turns a null result into an empty list.
 */
package remote.market.google.iap

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.first

suspend fun BillingController.querySubscriptionPurchases(): List<Purchase> = queryPurchasesAsync(
        "subs"
    ).first().orEmpty()
