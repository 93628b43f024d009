package remote.market.google.iap

import com.android.billingclient.api.Purchase
import oO00o0Oo.OoooOo0_2

/**
 * "subs" is the Play Billing product type for subscriptions.
 */
suspend fun BillingController.querySubscriptionPurchases(): List<Purchase> = OoooOo0_2.OooO0oO(
    queryPurchasesAsync(
        "subs"
    )
)
