package remote.market.google.iap

import android.util.Base64
import android.util.Log
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks a purchase's signature: Play signs the purchase's original JSON with the app's licence
 * key (RSA, SHA1withRSA); the app holds the base64 X.509 public key. Anything that does not verify
 * against that key (a wrong signature, an empty one, a key that does not decode) is refused.
 */
object Security {
    private const val TAG = "IABUtil/Security"
    private const val KEY_FACTORY_ALGORITHM = "RSA"
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"

    @JvmStatic
    fun verifyPurchase(signedData: String, signature: String?, base64PublicKey: String): Boolean {
        if (signedData.isEmpty() || base64PublicKey.isEmpty() || signature.isNullOrEmpty()) {
            Log.w(TAG, "Purchase verification failed: missing data.")
            return false
        }
        val key = try {
            generatePublicKey(base64PublicKey)
        } catch (e: Exception) {
            Log.w(TAG, "Purchase verification failed: the public key does not decode.", e)
            return false
        }
        return verify(key, signedData, signature)
    }

    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
        return KeyFactory.getInstance(KEY_FACTORY_ALGORITHM).generatePublic(X509EncodedKeySpec(decodedKey))
    }

    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        return try {
            val signatureBytes = Base64.decode(signature, Base64.DEFAULT)
            val verifier = Signature.getInstance(SIGNATURE_ALGORITHM)
            verifier.initVerify(publicKey)
            verifier.update(signedData.toByteArray())
            verifier.verify(signatureBytes)
        } catch (e: Exception) {
            Log.w(TAG, "Purchase verification failed: ${e.javaClass.simpleName}")
            false
        }
    }
}
