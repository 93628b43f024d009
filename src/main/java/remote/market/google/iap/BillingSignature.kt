package remote.market.google.iap

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams

fun Purchase.isSignatureValid(publicKey: String): Boolean {
    // The signature covers originalJson exactly, so it must be passed unmodified.
    return Security.verifyPurchase(
        originalJson,
        signature,
        publicKey
    )
}

/**
 * Billing 8.0.0 (the library on the class path) returns no suspended subscriptions and has no
 * Purchase.isSuspended, so a purchase it returns is never suspended.
 */
val Purchase.isSuspended: Boolean get() = false

/**
 * Billing 8.0.0 has no QueryPurchasesParams option for suspended subscriptions (see isSuspended),
 * so there is nothing to ask for: the query returns the purchases that are not suspended.
 */
fun QueryPurchasesParams.Builder.setIncludeSuspended(include: Boolean): QueryPurchasesParams.Builder = this
