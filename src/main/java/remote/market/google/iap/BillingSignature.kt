package remote.market.google.iap

import com.android.billingclient.api.Purchase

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
