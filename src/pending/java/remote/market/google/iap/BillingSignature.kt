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
