package remote.market.google.iap

import com.android.billingclient.api.Purchase
import oO00o0Oo.OoooOo0_2

/**
 * "inapp" is the Play Billing product type for one-time products.
 */
suspend fun BillingController.queryInAppPurchases(): List<Purchase> = OoooOo0_2.OooO0oO(
    queryPurchasesAsync(
        "inapp"
    )
)
